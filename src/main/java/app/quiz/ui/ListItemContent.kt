/*
 * Renders one of two contents chosen by kind. Kind 0 draws a label and five pathway cards: two
 * rows of two equal cards, then one full-width card, each wired to its callback. Any other kind
 * draws one achievement card that scales and fades in after it first appears, followed by a gap.
 * Only the achievement branch reads scope and achievement, and it requires both to be non-null.
 * The visibility flag is remembered separately at each call site.
 */
package app.quiz.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.celebration.PathwayCard
import com.app.dttireland.R
import com.app.dttireland.data.model.Achievement

// kind 0: quick-access pathway cards of the category screen; otherwise: an animated achievement item.
@Composable
fun invoke(
    kind: Int,
    onWeak: () -> Unit,
    onHazard: (Boolean) -> Unit,
    onFlagged: () -> Unit,
    onReview: () -> Unit,
    onScenarios: () -> Unit,
    scope: ColumnScope?,
    achievement: Achievement?,
    selectedAchievement: MutableState<Achievement?>?,
    showDetails: MutableState<Boolean>?,
    showShare: MutableState<Boolean>?,
) {
        // Any value other than 0, negatives included, takes the achievement branch.
        when (kind) {
            0 -> {
                Text(
                    text = stringResource(R.string.category_quick_access_label),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.height(10.dp))
                // IntrinsicSize.Max sizes the row to its tallest card. fillMaxHeight on each card
                // then stretches the shorter one, so paired cards stay the same height even when
                // their subtitles wrap to different line counts.
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // weight(1f) on both cards splits the width left after the 12dp gap equally
                    // between them.
                    PathwayCard(
                        icon = Icons.Outlined.History,
                        title = stringResource(R.string.home_pathway_weak_title),
                        subtitle = stringResource(R.string.category_quick_weak_subtitle),
                        enabled = onWeak,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                    )
                    // onHazard takes a Boolean, so it is wrapped in a no-argument lambda that
                    // always passes true. Keying remember on onHazard reuses the same lambda
                    // instance until the callback changes, instead of handing PathwayCard a new
                    // lambda on every recomposition.
                    PathwayCard(
                        icon = Icons.Outlined.Warning,
                        title = stringResource(R.string.home_pathway_hazard_title),
                        subtitle = stringResource(R.string.home_pathway_hazard_subtitle),
                        enabled = remember(onHazard) { { onHazard(true) } },
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                    )
                }
                Spacer(Modifier.height(12.dp))
                // Uses the same equal-height, equal-width layout as the first row.
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    PathwayCard(
                        icon = Icons.Outlined.Bookmark,
                        title = stringResource(R.string.home_pathway_flagged_title),
                        subtitle = stringResource(R.string.home_pathway_flagged_subtitle),
                        enabled = onFlagged,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                    )
                    PathwayCard(
                        icon = Icons.Outlined.CalendarToday,
                        title = stringResource(R.string.home_pathway_review_title),
                        subtitle = stringResource(R.string.category_quick_review_subtitle),
                        enabled = onReview,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                    )
                }
                Spacer(Modifier.height(12.dp))
                // This card is outside a Row, so it has no weight and spans the full width.
                PathwayCard(
                    icon = Icons.Outlined.DirectionsCar,
                    title = stringResource(R.string.home_pathway_scenarios_title),
                    subtitle = stringResource(R.string.home_pathway_scenarios_subtitle),
                    enabled = onScenarios,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            else -> {
                // Start invisible, then animate in.
                val visible = remember { mutableStateOf(false) }
                // LaunchedEffect(Unit) runs once when this item enters composition. It flips the
                // flag after the first frame has been composed with false. AnimatedVisibility
                // therefore sees a false-to-true change and plays the enter animation; starting at
                // true would show the card without animating.
                LaunchedEffect(Unit) { visible.value = true }

                // scope!! throws if scope is null for a non-zero kind. Running inside ColumnScope
                // selects the ColumnScope overload of AnimatedVisibility.
                scope!!.run {
                    // Scale grows from 0.85 to 1 on a low-bounce, medium-stiffness spring while
                    // the alpha fades in at the same time.
                    AnimatedVisibility(
                        visible = visible.value,
                        enter = scaleIn(
                            animationSpec = spring(
                                dampingRatio = Spring.DampingRatioLowBouncy,
                                stiffness = Spring.StiffnessMedium,
                            ),
                            initialScale = 0.85f,
                        ) + fadeIn(),
                    ) {
                        // achievement!! throws if it is null. The three state holders are passed
                        // through unchanged, so the caller keeps ownership of them.
                        AchievementUnlockCard(
                            achievement = achievement!!,
                            selectedAchievement = selectedAchievement,
                            showDetails = showDetails,
                            showShare = showShare,
                        )
                    }
                }
                // The spacer sits outside AnimatedVisibility, so the 12dp gap is there before the
                // card has appeared.
                Spacer(Modifier.height(12.dp))
            }
        }
    }
