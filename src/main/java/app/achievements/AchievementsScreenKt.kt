/*
 * Shows the achievements screen: a header with the count of unlocked achievements, a weekday
 * strip, and a list of achievement rows built from the view model's uiState, which is collected
 * with lifecycle awareness and refreshed on every resume. The row, featured card and staggered row
 * all draw through one private composable that picks its layout by a variant number. Variant 2
 * wraps itself in a row card, which calls back with variant 0, and variant 1 is the roomier body
 * of the featured card. Tapping share on an unlocked achievement stores its localized title and
 * description in screen state and opens a preview sheet, which closes through its onShared
 * callback.
 */
@file:JvmName("AchievementsScreenKt")

package app.achievements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.FormatListNumbered
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.Quiz
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Stars
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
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
import androidx.hilt.navigation.compose.hiltViewModel

import app.share.SharePreviewSheet
import app.ui.celebration.DttProgressBar
import app.ui.celebration.DttTopBar

import com.app.dttireland.R
import com.app.dttireland.data.model.Achievement
import com.app.dttireland.ui.achievements.AchievementsViewModel

/**
 * Card for one achievement in the list; a locked achievement is drawn at 55% opacity so the whole
 * card, icon and progress bar included, looks dimmed.
 */
@Composable
fun AchievementRow(achievement: Achievement, onShare: () -> Unit, modifier: Modifier) {
    Card(
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier  = modifier.fillMaxWidth().alpha(if (achievement.isUnlocked) 1f else 0.55f)
    ) {
        // Variant 0 draws the body with 16dp padding and a 44dp icon circle; it must not be 2, or
        // this card would wrap itself again.
        AchievementsScreenLambda(achievement, onShare, 0)
    }
}

@Composable
fun AchievementsScreen(
    onBack: () -> Unit,
    onShare: () -> Unit = {},
    modifier: Modifier = Modifier,
    vm: AchievementsViewModel = hiltViewModel()
) {
    // Reads through state.value inside composition, so each new uiState emission recomposes the
    // whole screen with the counts below recalculated.
    val state             = vm.uiState.collectAsStateWithLifecycle()
    // Counted on every recomposition; with 3 of 10 achievements unlocked the header reads "3 /
    // 10".
    val unlockedCount     = state.value.achievements.count { a -> a.isUnlocked }
    val progress          = state.value.progress
    // Single-letter labels from Monday to Sunday; "T" and "S" each appear twice, so a day is known
    // only by its index.
    val weekDays          = listOf("M", "T", "W", "T", "F", "S", "S")

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so if the owner changes the old observer is removed before a
    // new one is added.
    DisposableEffect(lifecycleOwner) {
        // Refreshes on each ON_RESUME, including the first one after the screen appears and every
        // return from another screen or app.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) vm.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a view model that has left the screen from being
        // refreshed.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The three share values are kept together so the sheet shows the text of the row that was
    // tapped last.
    var showSharePreview by remember { mutableStateOf(false) }
    var sharePreviewTitle by remember { mutableStateOf("") }
    var sharePreviewDesc  by remember { mutableStateOf("") }

    Column(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start
    ) {
        // The second argument is passed as true and onBack is handed to the top bar.
        DttTopBar(stringResource(R.string.ach_heading), true, onBack)

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // An empty list shows "0 / 0".
                Text(text = "$unlockedCount / ${state.value.achievements.size}")
            }
            item {
                Row {
                    // The first progress.size days are drawn at full opacity and the rest at 0.4;
                    // with a progress of size 3, M, T and W are bright and T, F, S, S are faded.
                    weekDays.forEachIndexed { index, day ->
                        Text(
                            text     = day,
                            modifier = Modifier.alpha(if (index < progress.size) 1f else 0.4f)
                        )
                    }
                }
            }
            // Each list entry is a staggered row, so entries fade and slide in on their first
            // composition.
            items(state.value.achievements) { achievement ->
                val title       = localTitle(achievement)
                // Title and description are resolved here, in composition, because the click
                // lambda below cannot call the composable string lookups itself.
                val description = localDescription(achievement)
                StaggeredAchievementRow(achievement) {
                    // The state is set before onShare is called, so the caller's callback runs
                    // with the sheet already asked to open.
                    sharePreviewTitle = title
                    sharePreviewDesc  = description
                    showSharePreview  = true
                    // onShare defaults to doing nothing, so the sheet works even when the caller
                    // passes no callback.
                    onShare()
                }
            }
        }

        // Only onShared sets the flag back to false; the title and description keep their last
        // values until the next share tap.
        if (showSharePreview) {
            // The streak is read at this moment from the current ui state, not stored with the
            // title and description.
            SharePreviewSheet(
                title    = sharePreviewTitle,
                description = sharePreviewDesc,
                streak   = state.value.streak,
                onShared = { showSharePreview = false }
            )
        }
    }
}

/**
 * Shared body for every achievement layout: variant 1 uses 20dp padding and a 56dp icon circle,
 * and any other variant except 2 uses 16dp and 44dp.
 */
@Composable
private fun AchievementsScreenLambda(
    achievement: Achievement,
    onShare: () -> Unit,
    variant: Int
) {
    // The staggered row is a plain row card; the row and featured variants draw the card's body.
    if (variant == 2) {
        // Row padding of 20dp horizontal and 6dp vertical spaces the list cards apart.
        AchievementRow(achievement, onShare, Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
        return
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(if (variant == 1) 20.dp else 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An unlocked achievement gets a secondaryContainer circle, and a locked one a
        // surfaceVariant circle.
        Box(
            modifier = Modifier
                .size(if (variant == 1) 56.dp else 44.dp)
                .clip(CircleShape)
                .background(
                    if (achievement.isUnlocked) MaterialTheme.colorScheme.secondaryContainer
                    else MaterialTheme.colorScheme.surfaceVariant
                ),
            contentAlignment = Alignment.Center
        ) {
            // A locked achievement always shows the lock icon, so its own icon appears only once
            // it is unlocked.
            Icon(
                imageVector = if (achievement.isUnlocked) achievementIcon(achievement.iconName) else Icons.Outlined.Lock,
                contentDescription = null,
                tint = if (achievement.isUnlocked) MaterialTheme.colorScheme.secondary
                       else MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(24.dp)
            )
        }
        Spacer(Modifier.width(12.dp))
        // The weight makes the text column take the width left after the icon and the share
        // button, so long titles wrap instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text  = localTitle(achievement),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text  = localDescription(achievement),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
            )
            if (!achievement.isUnlocked) {
                // A locked achievement shows how far it is, e.g. 40 of 100 questions.
                Spacer(Modifier.height(6.dp))
                // coerceAtLeast(1) keeps a target of 0 from dividing by zero: 0 of 0 gives 0f,
                // while the text below still shows "0 / 0".
                DttProgressBar(
                    progress = achievement.progressCurrent.toFloat() / achievement.progressTarget.coerceAtLeast(1),
                    height   = 6.dp
                )
                Text(
                    text  = "${achievement.progressCurrent} / ${achievement.progressTarget}",
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
                )
            }
        }
        // The share button exists only for unlocked achievements, so onShare is never called from
        // a locked row.
        if (achievement.isUnlocked) {
            TextButton(onClick = onShare) {
                Text(stringResource(R.string.ach_share_cta))
            }
        }
    }
}

// Maps a catalog icon name to its outlined icon; unknown names fall back to the trophy.
private fun achievementIcon(iconName: String): ImageVector = when (iconName) {
    "school"                -> Icons.Outlined.School
    "local_fire_department" -> Icons.Outlined.LocalFireDepartment
    "format_list_numbered"  -> Icons.Outlined.FormatListNumbered
    "quiz"                  -> Icons.Outlined.Quiz
    "verified"              -> Icons.Outlined.Verified
    "stars"                 -> Icons.Outlined.Stars
    "workspace_premium"     -> Icons.Outlined.WorkspacePremium
    "checklist"             -> Icons.Outlined.Checklist
    "psychology"            -> Icons.Outlined.Psychology
    else                    -> Icons.Outlined.EmojiEvents
}

@Composable
fun FeaturedAchievementCard(
    achievement: Achievement,
    onShare: () -> Unit,
    modifier: Modifier
) {
    // Larger 24dp corners than the 16dp list card, and no alpha dimming for locked achievements.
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
    // Keyed on the id, so a row slot reused for a different achievement starts hidden again and
    // replays its entry.
    var visible by remember(achievement.id) { mutableStateOf(false) }
    // Setting the flag to true after the first frame moves AnimatedVisibility from hidden to
    // shown, which is what plays the enter animation; starting at true would skip it.
    LaunchedEffect(achievement.id) { visible = true }
    // Slides up from a third of its own height, so a 90px row starts 30px lower, while fading in.
    AnimatedVisibility(
        visible = visible,
        enter   = slideInVertically(
            initialOffsetY = { it / 3 }
        ) + fadeIn()
    ) {
        // Variant 2 makes the shared body wrap itself in a row card.
        AchievementsScreenLambda(achievement, onShare, 2)
    }
}

@Composable
fun localDescription(achievement: Achievement): String {
    // The ids listed here get translated resource strings; any other id shows the model's own
    // description untranslated, so a new catalog id needs a case here and in localTitle.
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
    // Uses the same ids as localDescription; an id missing here falls back to the model's title
    // even if its description is localized.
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
