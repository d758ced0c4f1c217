/*
 * Wraps the streak header in a delayed fade-and-slide entrance for use inside a lazy list item.
 * Invoking the object remembers a visibility flag, starts an effect that sets it after a pause,
 * and places the header in an AnimatedVisibility tied to that flag, followed by a fixed gap.
 */
package app.achievements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.NavConfigLambda
import com.app.dttireland.data.model.Achievement
import kotlinx.coroutines.delay

/**
 * Lambda for animating the achievement section
 */
class AnimatedAchievementSection(
    private val columnScope: ColumnScope,
    private val expandedState: State<Boolean>,
    private val categories: List<Any>,
    private val sections: List<Any>,
    private val unlocked: List<Achievement>,
    private val callback: () -> Unit,
    private val showDetails: MutableState<Boolean>,
    private val showShare: MutableState<Boolean>,
    private val showDelete: MutableState<Boolean>
) {
    
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Starts false so the first frame shows nothing and the enter transition has a hidden
        // state to animate from. The flag lives only as long as the item stays composed.
        val visible = remember { mutableStateOf(false) }
        
        LaunchedEffect(Unit) {
            // With the Unit key, the effect runs once each time the item enters composition, so
            // the header appears 200 ms after the item is composed.
            delay(200)
            visible.value = true
        }
        
        val initialOffset = remember { NavConfigLambda(28) }
        
        columnScope.AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(
                initialAlpha = 0f
            ) + slideInVertically(
                initialOffsetY = initialOffset
            )
        ) {
            StreakHeader(
                expandedState,
                categories,
                sections,
                unlocked,
                callback,
                showDetails,
                showShare,
                showDelete
            )
        }
        
        // This Spacer sits outside AnimatedVisibility, so the 28 dp gap is reserved even while the
        // header is hidden.
        Spacer(modifier = Modifier.height(28.dp))
    }
}
