/*
 * Builds content lambdas for several screens, each taking a Compose State holder and returning a
 * composable with a layout receiver (RowScope, LazyItemScope or ColumnScope) for a caller to place
 * into a button, lazy list item or card slot. The state is read through state.value inside the
 * returned lambda, not when the builder function runs, so the read happens during composition and
 * a change to the held UI state recomposes the content with fresh values. The functions share no
 * state with one another; each depends only on its own UI state type and string resources.
 */
package app.quiz.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.OndemandVideo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.home.HomeUiState
import app.ui.mistakes.MistakesUiState
import app.ui.scenario.ScenarioMapUiState
import app.ui.scenario.TierHeader
import com.app.dttireland.R

/** Content of the quiz result button that offers watching an ad to retry. */
internal fun watchAdRetryButtonContent(
    state: State<UiState>,
): @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.Outlined.OndemandVideo,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            if (state.value.adPlaying) {
                // While adPlaying is true the button label switches to the loading text, so the
                // user sees that the ad request is in progress rather than the call to action.
                stringResource(R.string.result_ad_loading)
            } else {
                // Shown whenever adPlaying is false, including before any ad has been requested.
                stringResource(R.string.result_watch_ad_retry_cta)
            },
            fontWeight = FontWeight.Bold,
        )
    }

/** Header item of the intermediate tier on the scenario map. */
internal fun intermediateTierHeaderItem(
    state: State<ScenarioMapUiState>,
): @Composable LazyItemScope.() -> Unit =
    {
        TierHeader(
            stringResource(R.string.scenario_tier_intermediate),
            stringResource(R.string.scenario_tier_intermediate_subtitle),
            !state.value.intermediateUnlocked,
            stringResource(R.string.scenario_tier_diff_legend),
            state.value.intermediateProgress,
            4,
        )
    }

/** Header item of the advanced tier on the scenario map. */
internal fun advancedTierHeaderItem(
    state: State<ScenarioMapUiState>,
): @Composable LazyItemScope.() -> Unit =
    {
        TierHeader(
            stringResource(R.string.scenario_tier_advanced),
            stringResource(R.string.scenario_tier_advanced_subtitle),
            !state.value.advancedUnlocked,
            stringResource(R.string.scenario_tier_diff_legend),
            state.value.advancedProgress,
            4,
            R.string.scenario_tier_advanced_lock_progress,
        )
    }

/** Content of the pro tip card on the home screen. */
internal fun proTipCardContent(
    state: State<HomeUiState>,
): @Composable ColumnScope.() -> Unit =
    {
        Column(modifier = Modifier.padding(20.dp)) {
            // The header row puts the two text lines on the left and the bookmark icon on the
            // right, with both aligned to the top edge so a wrapping title does not push the icon
            // down to the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f gives the text column all the width the icon does not use, so long
                // label or title text wraps inside it instead of overlapping or pushing out the
                // 32dp icon.
                Column(modifier = Modifier.weight(1f)) {
                    // The label uses the same container color as the title but at 0.8 alpha, so it
                    // reads as secondary to the title beneath it.
                    Text(
                        stringResource(R.string.home_study_nook_label),
                        style =
                            MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.8f),
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                    // A 4dp gap keeps the label and title visually grouped, while the larger 12dp
                    // gap further down separates the header from the tip body.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.home_pro_tip_title),
                        style =
                            MaterialTheme.typography.titleMedium.copy(
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                }
                // The icon is decorative, so contentDescription is null and accessibility services
                // skip it; its 0.4 alpha tint keeps it fainter than the text.
                Icon(
                    Icons.Outlined.Bookmark,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.4f),
                )
            }
            // Separates the header row from the tip body that follows.
            Spacer(Modifier.height(12.dp))
            // The tip body text comes from proTip in the home state, so a new tip replaces the
            // text on recomposition.
            Text(
                state.value.proTip,
                style =
                    MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.85f),
                        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
                    ),
            )
        }
    }

/** Mistake count shown in the summary card of the mistakes screen. */
internal fun mistakesCountContent(
    state: State<MistakesUiState>,
): @Composable ColumnScope.() -> Unit =
    {
        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = 14.dp,
                        vertical = 10.dp,
                    ),
            horizontalAlignment = Alignment.End,
        ) {
            // Alignment.End on the enclosing column right-aligns both the heading and the count
            // beneath it.
            Text(
                stringResource(R.string.mistakes_count_heading),
                style =
                    MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                    ),
            )
            // The mistake count is passed twice: the first value picks the locale's plural form
            // and the second fills the number into that string, so 1 mistake and 3 mistakes get
            // different wording, and an empty list passes 0.
            Text(
                pluralStringResource(
                    R.plurals.mistakes_question_count,
                    state.value.mistakes.size,
                    state.value.mistakes.size,
                ),
                style =
                    MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
    }
