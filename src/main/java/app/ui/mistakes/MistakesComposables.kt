/*
 * Renders the mistakes review screen from the view model's state as a top bar above one of three
 * bodies: loading placeholders, an empty state with a practice button, or a lazy list of mistake
 * rows. Rows can enter one after another, delayed by their list position, sliding up while fading
 * in. MistakeCard supplies only the rounded, flat container, and MistakeCardContent fills it.
 */
package app.ui.mistakes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.dttireland.R
import app.ui.celebration.DttEmptyState
import app.ui.celebration.DttTopBar
import app.ui.celebration.SkeletonCard
import app.ui.celebration.SkeletonRow
import com.app.dttireland.ui.mistakes.MistakesViewModel
import kotlinx.coroutines.delay

// Mistakes Review Screen — questions the user has answered incorrectly.

@Composable
fun MistakesScreen(
    onNavigateBack: () -> Unit,
    onStartQuiz: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MistakesViewModel = hiltViewModel()
) {
    // Each new state emitted while the lifecycle is at least STARTED recomposes the when below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DttTopBar(
            title = stringResource(R.string.app_name),
            showBack = true,
            onBack = onNavigateBack
        )

        // Branches are checked in order, so an empty mistakes list still shows skeletons while
        // loading is true.
        when {
            uiState.isLoading -> {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(24.dp))
                    SkeletonCard(metricsHeight = 56.dp)
                    Spacer(Modifier.height(16.dp))
                    // A fixed five placeholder rows sketch the list's shape and are not tied to
                    // how many mistakes will load.
                    repeat(5) {
                        SkeletonRow(showLeading = false)
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }

            // Reached only once loading is false, so this means the loaded state holds no
            // mistakes.
            uiState.mistakes.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    DttEmptyState(
                        icon = Icons.Outlined.CheckCircleOutline,
                        title = stringResource(R.string.mistakes_empty_title),
                        subtitle = stringResource(R.string.mistakes_empty_subtitle),
                        ctaText = stringResource(R.string.ach_empty_cta),
                        // With no mistake to pick a category from, practice starts in the quiz
                        // route's default category.
                        onCta = { onStartQuiz("rules_of_road") }
                    )
                }
            }

            else -> {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // mistakeItems adds the rows as LazyColumn items and receives the start-quiz
                    // callback and the view model along with the mistakes.
                    mistakeItems(
                        uiState.mistakes,
                        onStartQuiz,
                        viewModel
                    )
                }
            }
        }
    }
}

/**
 * Delays the card's entrance by index × 50 ms after it enters composition, so index 0 appears at
 * once and index 6 after 300 ms.
 */
@Composable
fun StaggeredMistakeCard(
    index: Int,
    wrongCount: Int,
    categoryTitle: String,
    questionText: String,
    onAddToDeck: () -> Unit,
    onClick: () -> Unit
) {
    // If the card leaves composition, the flag is recreated as false and the entrance plays again.
    var appeared by remember { mutableStateOf(false) }
    // Stagger the entrance by the card's position in the list.
    LaunchedEffect(Unit) {
        // The wait grows with the index without any cap, so index 40 waits 2000 ms.
        delay(index * 50L)
        appeared = true
    }

    // While hidden the card takes no space. It then springs up from half its own height below its
    // final position as it fades in.
    AnimatedVisibility(
        visible = appeared,
        enter = slideInVertically(
            spring(), { fullHeight -> fullHeight / 2 }
        ) + fadeIn()
    ) {
        MistakeCard(
            wrongCount = wrongCount,
            categoryTitle = categoryTitle,
            questionText = questionText,
            onAddToDeck = onAddToDeck,
            onClick = onClick
        )
    }
}

@Composable
fun MistakeCard(
    wrongCount: Int,
    categoryTitle: String,
    questionText: String,
    onAddToDeck: () -> Unit,
    onClick: () -> Unit
) {
    // 16 dp corners and zero elevation give a flat card that stands apart only through the
    // surfaceContainerLowest color.
    val shape = RoundedCornerShape(16.dp)
    Card(
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // These arguments are positional and in a different order from MistakeCard's parameters.
        // onClick and onAddToDeck are both () -> Unit, so swapping them would still compile.
        MistakeCardContent(onClick, categoryTitle, onAddToDeck, wrongCount, questionText)
    }
}
