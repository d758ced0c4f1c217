/*
 * Draws the home dashboard from the HomeViewModel's uiState, collected with lifecycle awareness. A
 * lifecycle observer sends an action to the view model on every resume. A single remembered
 * openReview lambda prepares the review session before it navigates, so every entry point to
 * review keeps that order. While loading, only a spinner is drawn. Otherwise a scrolling column
 * shows cards picked by flags in the state, followed by at most one celebration dialog whose
 * dismissal goes back to the view model through HomeViewModelActions.
 */
package app.home

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Replay
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.AchievementCelebrationDialog
import app.ui.celebration.LoadingIndicator
import app.ui.celebration.PathwayCard
import app.ui.celebration.PrimaryButton
import app.ui.celebration.StreakMilestoneDialog
import app.ui.celebration.homeStreakIcon
import app.ui.celebration.homeStreakIconScaleIn
import com.app.dttireland.R
import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.home.HomepageRecommendation

/**
 * The home dashboard: streak, readiness and XP chips, the recommendation, the questions due for
 * review, the daily XP bonus offer, today's study tip and the links to progress, achievements and
 * the mock exam. Unlocked achievements and streak milestones show as dialogs, one at a time.
 */
@Composable
fun HomeScreen(
    onCategoryClick: (String) -> Unit,
    onStartExam: () -> Unit,
    onAchievements: () -> Unit,
    onSpacedReview: () -> Unit,
    onProgress: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // Each new state from the flow recomposes the screen; collection stops while the lifecycle is
    // below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Due reviews and the bonus offer are reloaded each time the screen comes back.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner and viewModel, so a change to either removes the old observer in
    // onDispose and registers a new one; this leaves no observer behind after the screen leaves
    // composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        // A newly added observer is also sent the catch-up events up to the current state, so
        // ON_RESUME fires on first display too, not only on return.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) HomeViewModelActions(viewModel, 1).invoke()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The review session starts from the questions the view model puts in the session cache.
    val openReview = remember(viewModel, onSpacedReview) {
        {
            // The lambda is remembered per viewModel and onSpacedReview, and the recommendation
            // card, the due-review button and the review pathway card all share it; swapping these
            // two lines would navigate before the session had been prepared.
            viewModel.prepareReviewSession()
            onSpacedReview()
        }
    }

    // The observer and openReview are set up above this return, so they stay in place while
    // loading; the column and the dialogs below are skipped until isLoading turns false.
    if (state.isLoading) {
        LoadingIndicator(modifier.fillMaxSize())
        return
    }

    // user can be null, so each value read from it below has a fallback: an empty name and zero
    // counts.
    val user = state.user
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With no user, the greeting is formatted with an empty string for the name.
        Text(
            text = stringResource(R.string.home_greeting, user?.displayName.orEmpty()),
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
        )
        if (!state.isOnline) {
            Text(
                text = stringResource(R.string.offline_banner_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(12.dp),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onErrorContainer),
            )
        }

        // A missing user shows as a streak of 0, and likewise readiness and XP below.
        val streak = user?.dayStreak ?: 0
        // The Animatable starts at 0.4f and is remembered inside the loaded branch, so if
        // isLoading turns true again it is forgotten and starts over from 0.4f.
        val streakScale = remember { Animatable(0.4f) }
        // Keying on Unit runs the block from homeStreakIconScaleIn once each time this part enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit, block = homeStreakIconScaleIn(streakScale))
        val readiness = user?.overallReadinessPercent ?: 0
        val xp = user?.totalXp ?: 0
        // The chips wrap onto a second line on narrow screens.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The streak chip's content comes from homeStreakIcon(streakScale), the same
            // Animatable the effect above receives, while the other two chips pass inline 16 dp
            // icons.
            StatChip(
                content = homeStreakIcon(streakScale),
                label = stringResource(R.string.home_streak_chip, streak),
                color = MaterialTheme.colorScheme.secondary,
                contentDescription = stringResource(R.string.home_streak_chip_cd, streak),
            )
            // The icon's contentDescription is null because StatChip merges its children and sets
            // a description of its own, so the icon is not read out separately.
            StatChip(
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Speed,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                },
                label = stringResource(R.string.home_readiness_chip, readiness),
                color = MaterialTheme.colorScheme.primary,
                contentDescription = stringResource(R.string.home_readiness_chip_cd, readiness),
            )
            StatChip(
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Star,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.tertiary,
                    )
                },
                label = stringResource(R.string.home_xp_chip, xp),
                color = MaterialTheme.colorScheme.tertiary,
                contentDescription = stringResource(R.string.home_xp_chip_cd, xp),
            )
        }

        // Only the category's title is passed here; the click handler reads the id from the same
        // nullable category.
        RecommendationCard(
            recommendation = state.recommendation,
            categoryTitle = state.recommendedCategory?.title,
            dueCount = state.dueForReviewCount,
            onCategory = {
                // With no recommended category the click does nothing.
                state.recommendedCategory?.let { onCategoryClick(it.id) }
            },
            onReview = openReview,
            onExam = onStartExam,
        )

        // The card is hidden whenever the count is zero or less.
        if (state.dueForReviewCount > 0) {
            HomeCard {
                Column(modifier = Modifier.padding(16.dp)) {
                    // When dueForReviewUrgent is set, the title turns to the error colour, a
                    // warning line appears and the button is highlighted.
                    Text(
                        text = stringResource(R.string.home_due_review_title, state.dueForReviewCount),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold,
                            color = if (state.dueForReviewUrgent) MaterialTheme.colorScheme.error
                                    else MaterialTheme.colorScheme.onSurface,
                        ),
                    )
                    if (state.dueForReviewUrgent) {
                        Text(
                            text = stringResource(R.string.home_due_review_urgent),
                            style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error),
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    PrimaryButton(
                        text = stringResource(R.string.home_due_review_cta),
                        onClick = openReview,
                        highlighted = state.dueForReviewUrgent,
                    )
                }
            }
        }

        // The click goes to the view model as action 3 of HomeViewModelActions, the same route
        // used for resume (1), achievement dismissal (4) and milestone dismissal (0).
        if (state.showDailyXpBonusAd) {
            HomeCard {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.home_daily_bonus_title),
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(R.string.home_daily_bonus_body),
                        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                    )
                    Spacer(Modifier.height(12.dp))
                    // The ad runs first; the bonus is granted once it has been watched.
                    PrimaryButton(
                        text = stringResource(R.string.home_daily_bonus_cta),
                        onClick = { HomeViewModelActions(viewModel, 3).invoke() },
                    )
                }
            }
        }

        // isNotBlank also hides the card when the tip is only whitespace.
        if (state.studyTip.isNotBlank()) {
            HomeCard {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.home_study_nook_label),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(text = state.studyTip, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }

        // Each pathway card's enabled parameter receives the click callback for its destination.
        PathwayCard(
            icon = Icons.AutoMirrored.Outlined.TrendingUp,
            title = stringResource(R.string.home_link_progress_title),
            subtitle = stringResource(R.string.home_link_progress_subtitle),
            enabled = onProgress,
        )
        PathwayCard(
            icon = Icons.Outlined.EmojiEvents,
            title = stringResource(R.string.home_link_achievements_title),
            subtitle = stringResource(R.string.home_link_achievements_subtitle),
            enabled = onAchievements,
        )
        // Reuses openReview, so this entry also prepares the session before navigating.
        PathwayCard(
            icon = Icons.Outlined.Replay,
            title = stringResource(R.string.home_pathway_review_title),
            subtitle = stringResource(R.string.category_quick_review_subtitle),
            enabled = openReview,
        )
        PathwayCard(
            icon = Icons.Outlined.Timer,
            title = stringResource(R.string.home_link_exam_title),
            subtitle = stringResource(R.string.home_link_exam_subtitle),
            enabled = onStartExam,
        )
    }

    // One dialog at a time: the newest unlocked achievement first, then a streak milestone.
    val unlocked = state.newlyUnlockedAchievements.firstOrNull() as UnlockedAchievementInfo?
    val milestone = state.streakMilestoneToShow
    // firstOrNull gives null for an empty list, so the milestone dialog shows only when no
    // achievement is waiting. Which dialog follows a dismissal depends on the state the view model
    // emits next.
    if (unlocked != null) {
        AchievementCelebrationDialog(
            onDismiss = { HomeViewModelActions(viewModel, 4).invoke() },
            title = unlocked.title,
            description = unlocked.description,
        )
    } else if (milestone != null) {
        StreakMilestoneDialog(milestone, onDismiss = { HomeViewModelActions(viewModel, 0).invoke() })
    }
}

/** A small rounded chip: [content] (an icon) before [label], both in [color]. */
@Composable
fun StatChip(
    content: @Composable () -> Unit,
    label: String,
    color: Color,
    contentDescription: String,
) {
    // clip comes before background, so the 12 % tint fills the rounded pill shape, and padding
    // comes after it, so the tint covers the padded area. mergeDescendants makes a screen reader
    // treat the chip as one node with the given description instead of its label text.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // content is called before the Text, so the icon sits to the left of the label.
        content()
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge.copy(color = color, fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Turns a HomepageRecommendation into a title, a button label and a click action through one when
 * expression, which must cover every value. For example, SpacedReview with dueCount 5 formats the
 * review title with 5 and wires the button to onReview.
 */
@Composable
private fun RecommendationCard(
    recommendation: HomepageRecommendation,
    categoryTitle: String?,
    dueCount: Int,
    onCategory: () -> Unit,
    onReview: () -> Unit,
    onExam: () -> Unit,
) {
    HomeCard {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.home_recommendation_label),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(Modifier.height(4.dp))
            // A null title becomes an empty string. Only StarterPack checks for null and switches
            // to the generic title; WeakestCategory formats its title with whatever string it
            // receives, empty or not.
            val category = categoryTitle.orEmpty()
            val (title, cta, action) = when (recommendation) {
                HomepageRecommendation.StarterPack -> Triple(
                    if (categoryTitle != null) stringResource(R.string.home_rec_starter_title, category)
                    else stringResource(R.string.home_rec_starter_title_any),
                    stringResource(R.string.home_rec_starter_cta),
                    onCategory,
                )
                HomepageRecommendation.WeakestCategory -> Triple(
                    stringResource(R.string.home_rec_weakest_title, category),
                    stringResource(R.string.home_rec_weakest_cta),
                    onCategory,
                )
                // Uses the same button text as the due-review card.
                HomepageRecommendation.SpacedReview -> Triple(
                    stringResource(R.string.home_rec_review_title, dueCount),
                    stringResource(R.string.home_due_review_cta),
                    onReview,
                )
                // TryMockExam and BookTest both use onExam for their action.
                HomepageRecommendation.TryMockExam -> Triple(
                    stringResource(R.string.home_rec_mock_title),
                    stringResource(R.string.home_rec_mock_cta),
                    onExam,
                )
                HomepageRecommendation.BookTest -> Triple(
                    stringResource(R.string.home_rec_book_title),
                    stringResource(R.string.home_rec_book_cta),
                    onExam,
                )
            }
            Text(text = title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
            Spacer(Modifier.height(12.dp))
            PrimaryButton(text = cta, onClick = action)
        }
    }
}

/**
 * A full-width card with 16 dp corners, the lowest surface container colour and no elevation;
 * content runs in ColumnScope, so callers can use column modifiers.
 */
@Composable
private fun HomeCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier = Modifier.fillMaxWidth(),
        content = content,
    )
}
