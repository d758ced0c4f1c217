package app.achievements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.share.SharePreviewSheet
import app.ui.celebration.DttTopBar

import com.app.dttireland.R
import com.app.dttireland.data.model.Achievement
import com.app.dttireland.ui.achievements.AchievementsViewModel

@Composable
fun AchievementRow(achievement: Achievement, onShare: () -> Unit, modifier: Modifier) {
    Card(
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier  = modifier.fillMaxWidth().alpha(if (achievement.isUnlocked) 1f else 0.55f)
    ) {
        AchievementsScreenLambda(achievement, onShare, 0)
    }
}

@Composable
fun AchievementsScreen(
    onBack: () -> Unit,
    onShare: () -> Unit = {},
    modifier: Modifier = Modifier,
    vm: AchievementsViewModel = viewModel()
) {
    val state             = vm.uiState.collectAsStateWithLifecycle()
    val unlockedCount     = state.value.achievements.count { a -> a.isUnlocked }
    val progress          = state.value.progress
    val weekDays          = listOf("M", "T", "W", "T", "F", "S", "S")

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner so the observer moves with it. Removing it on dispose stops repeat loads
    // after the screen leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) vm.load()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    var showSharePreview by remember { mutableStateOf(false) }
    var sharePreviewTitle by remember { mutableStateOf("") }
    var sharePreviewDesc  by remember { mutableStateOf("") }

    Column(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start
    ) {
        DttTopBar(stringResource(R.string.ach_heading), true, onBack)

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // This shows unlocked over total, such as "3 / 10". An empty list gives "0 / 0".
                Text(text = "$unlockedCount / ${state.value.achievements.size}")
            }
            item {
                Row {
                    // The position is used, not the letter, since T and S repeat.
                    weekDays.forEachIndexed { index, day ->
                        Text(
                            text     = day,
                            modifier = Modifier.alpha(if (index < progress.size) 1f else 0.4f)
                        )
                    }
                }
            }
            items(state.value.achievements) { achievement ->
                val title       = localTitle(achievement)
                val description = localDescription(achievement)
                StaggeredAchievementRow(achievement) {
                    sharePreviewTitle = title
                    sharePreviewDesc  = description
                    // The sheet reads these two values, so they are set before the flag that shows
                    // it.
                    showSharePreview  = true
                    onShare()
                }
            }
        }

        if (showSharePreview) {
            SharePreviewSheet(
                achievementTitle = sharePreviewTitle,
                achievementDesc  = sharePreviewDesc,
                streak           = state.value.streak,
                onDismiss        = { showSharePreview = false }
            )
        }
    }
}

@Composable
private fun AchievementsScreenLambda(
    achievement: Achievement,
    onShare: () -> Unit,
    variant: Int
) { }

@Composable
fun FeaturedAchievementCard(
    achievement: Achievement,
    onShare: () -> Unit,
    modifier: Modifier
) {
    Card(
        shape     = RoundedCornerShape(24.dp),
        colors    = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier  = modifier.fillMaxWidth()
    ) {
        AchievementsScreenLambda(achievement, onShare, 1)
    }
}

@Composable
fun StaggeredAchievementRow(achievement: Achievement, onShare: () -> Unit) {
    // Keyed by id, so each row starts hidden. The effect below flips it to true after the first
    // frame, which gives AnimatedVisibility a false-to-true change and plays the enter animation.
    // Starting at true would show the row with no animation.
    var visible by remember(achievement.id) { mutableStateOf(false) }
    LaunchedEffect(achievement.id) { visible = true }
    AnimatedVisibility(
        visible = visible,
        enter   = slideInVertically(
            initialOffsetY = { it / 3 }
        ) + fadeIn()
    ) {
        AchievementsScreenLambda(achievement, onShare, 2)
    }
}

@Composable
fun localDescription(achievement: Achievement): String {
    // Known ids map to localized strings and any other id falls back to the model's own text. This
    // list matches the one in localTitle, so a new id goes in both.
    return when (achievement.id) {
        "first_quiz"        -> stringResource(R.string.ach_desc_first_quiz)
        "first_pass"        -> stringResource(R.string.ach_desc_first_pass)
        "perfect_score"     -> stringResource(R.string.ach_desc_perfect_score)
        "streak_7"          -> stringResource(R.string.ach_desc_streak_7)
        "streak_30"         -> stringResource(R.string.ach_desc_streak_30)
        "hundred_questions" -> stringResource(R.string.ach_desc_hundred_questions)
        "questions_500"     -> stringResource(R.string.ach_desc_questions_500)
        "all_categories"    -> stringResource(R.string.ach_desc_all_categories)
        "category_master"   -> stringResource(R.string.ach_desc_category_master)
        "accuracy_90"       -> stringResource(R.string.ach_desc_accuracy_90)
        else -> achievement.description
    }
}

@Composable
fun localTitle(achievement: Achievement): String {
    return when (achievement.id) {
        "first_quiz"        -> stringResource(R.string.ach_title_first_quiz)
        "first_pass"        -> stringResource(R.string.ach_title_first_pass)
        "perfect_score"     -> stringResource(R.string.ach_title_perfect_score)
        "streak_7"          -> stringResource(R.string.ach_title_streak_7)
        "streak_30"         -> stringResource(R.string.ach_title_streak_30)
        "hundred_questions" -> stringResource(R.string.ach_title_hundred_questions)
        "questions_500"     -> stringResource(R.string.ach_title_questions_500)
        "all_categories"    -> stringResource(R.string.ach_title_all_categories)
        "category_master"   -> stringResource(R.string.ach_title_category_master)
        "accuracy_90"       -> stringResource(R.string.ach_title_accuracy_90)
        else -> achievement.title
    }
}
