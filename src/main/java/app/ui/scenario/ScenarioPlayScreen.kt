/*
 * Renders one driving scenario from the ScenarioViewModel's uiState, picking the view from the
 * error, the phase and whether a scenario is loaded: a spinner, the intro card, the live scene
 * with its HUD line and canvas, or the recap with the outcome card and time-to-collision chart.
 * Data flows one way: the screen reads a state snapshot, and each user action goes back as a
 * view-model call such as startPlay, onUserAction, playAgain, nextDifficulty or the
 * feedback-detail open and close. The helper composables hold no state of their own and only
 * receive resolved strings, resource ids and callbacks, so each recomposition rebuilds them from
 * the latest state.
 */
package app.ui.scenario

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.dttireland.R
import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.HesitationState
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.ui.scenario.ScenarioPhase
import com.app.dttireland.ui.scenario.ScenarioViewModel

/** Length of the acting phase the view model waits before scoring, in ms. */
private const val ACTING_MS = 1500L

/**
 * One scenario: intro, then the scene (observe, act), then the recap with the time-to-collision
 * chart and the feedback sheet. [onClose] leaves for the scenario map.
 */
@Composable
fun ScenarioPlayScreen(
    onClose: () -> Unit,
    viewModel: ScenarioViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and every
    // field read below comes from this one snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Copied into a local val so that, once the null branch below is passed, later branches can
    // use scenario as non-null through smart casting.
    val scenario = state.scenario

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF101418))
            .statusBarsPadding()
    ) {
        // Branch order matters: the error is checked first, so it shows even when no scenario
        // loaded. Then come a null scenario or LOADING, INTRO and RECAP. Every remaining phase,
        // including OBSERVING, ACTIVE and ACTING, falls to the live scene.
        when {
            // state is a delegated local, so the null check does not smart-cast state.error and
            // the elvis is needed to get a non-null String.
            state.error != null -> Text(
                text = state.error ?: "",
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                color = Color.White,
            )
            scenario == null || state.phase == ScenarioPhase.LOADING ->
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            state.phase == ScenarioPhase.INTRO -> IntroCard(
                title = stringResource(scenario.titleKey),
                subtitle = stringResource(scenario.descriptionKey),
                actionLabel = stringResource(R.string.scenario_intro_start),
                secondsRemaining = ((state.effectiveObservationWindowMs + 999L) / 1000L).toInt(),
                masteryLevel = state.mastery?.masteryLevelEnum ?: MasteryLevel.UNLOCKED,
                onAction = { viewModel.startPlay(false) },
                onBack = onClose,
                modifier = Modifier.align(Alignment.Center).padding(20.dp),
                config = state.difficultyConfig,
                difficultyLevel = state.difficultyLevel,
                ruleKey = scenario.ruleKey,
                isDailyChallenge = state.isDailyChallenge,
            )
            // The column scrolls because the recap card plus the chart can be taller than the
            // screen.
            state.phase == ScenarioPhase.RECAP -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // If RECAP is reached with a null outcome, the column stays empty and only the
                // back arrow drawn below is shown.
                state.outcome?.let { outcome ->
                    RecapCard(
                        outcome = outcome,
                        attempt = state.mastery?.totalAttempts ?: 0,
                        definition = scenario,
                        level = state.mastery?.masteryLevelEnum ?: MasteryLevel.UNLOCKED,
                        score = state.xpEarned,
                        onPlayAgain = { viewModel.playAgain() },
                        onNextDifficulty = { viewModel.nextDifficulty() },
                        onBackToTrack = onClose,
                        onDetails = { viewModel.openFeedbackDetail() },
                        config = state.difficultyConfig,
                        canAdvance = state.difficultyLevel < scenario.difficultyLevels.size,
                    )
                    // The chart gets the TTC timeline, the moment of the action, and the TTC at
                    // that action. Only Safe and Dangerous carry that TTC; MissedGap and Crashed
                    // pass 0f. The threshold falls back to 3 seconds when there is no difficulty
                    // config.
                    TtcTimelineChart(
                        state.ttcTimeline,
                        state.actionElapsedMs,
                        when (outcome) {
                            is ScenarioOutcome.Safe -> outcome.ttcAtAction
                            is ScenarioOutcome.Dangerous -> outcome.ttcAtAction
                            else -> 0f
                        },
                        state.difficultyConfig?.ttcSafeThresholdSeconds ?: 3f,
                    )
                }
            }
            else -> Column(Modifier.fillMaxSize()) {
                // The scenario's HUD metric: the player's speed where the scenario is about speed,
                // else the time to collision of the primary road user.
                val ttc = state.tickState.primaryTtcSeconds
                // The resource ids are compared directly, so only these two HUD keys show a speed,
                // and a null context speed shows 0. Any TTC of 99 s or more is shown as an em dash
                // instead of a number.
                val hudValue = when (scenario.hudMetricKey) {
                    R.string.scenario_hud_night_speed, R.string.scenario_hud_narrow_speed ->
                        stringResource(R.string.scenario_hud_speed_value, scenario.playerContextSpeedKph ?: 0)
                    else -> if (ttc >= 99f) stringResource(R.string.common_em_dash)
                        else stringResource(R.string.scenario_hud_seconds_value, ttc)
                }
                // The 56 dp start padding keeps the label clear of the back arrow, which is drawn
                // over the top-left corner of the same Box.
                Text(
                    text = stringResource(scenario.hudMetricKey) + " · " + hudValue,
                    modifier = Modifier.fillMaxWidth().padding(start = 56.dp, top = 14.dp, bottom = 10.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The canvas is given the elapsed milliseconds of the acting phase only while the
                // phase is ACTING, and 0 in every other phase, together with the fixed 1500 ms
                // ACTING_MS as its limit.
                ScenarioCanvas.SimCanvas(
                    scenario = scenario,
                    actors = state.tickState.actors,
                    elapsedMs = state.tickState.elapsedMs,
                    distanceTravelled = if (state.phase == ScenarioPhase.ACTING) state.actionPhaseMs else 0L,
                    timeLimit = ACTING_MS,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                )
                // weight(1f) gives this area whatever height is left under the square canvas, and
                // the prompt, button or spinner is centred in it.
                Box(Modifier.fillMaxWidth().weight(1f).padding(20.dp), contentAlignment = Alignment.Center) {
                    // The action button is composed only in ACTIVE, so onUserAction cannot be
                    // called in any other phase. ACTING and any other phase show a spinner.
                    when (state.phase) {
                        ScenarioPhase.OBSERVING -> ObservationPrompt(Color.White, Color(0xFFFFCC00))
                        ScenarioPhase.ACTIVE -> ActionPanel(
                            actionLabel = stringResource(scenario.actionLabelKey),
                            onAction = { viewModel.onUserAction() },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        else -> CircularProgressIndicator(color = Color.White)
                    }
                }
            }
        }

        // Back to the map from every phase but the intro, whose card has its own back button.
        if (state.phase != ScenarioPhase.INTRO) {
            // Declared after the content inside the Box, so it is drawn on top of the HUD, the
            // scene and the recap.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart)) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(R.string.common_back), tint = Color.White)
            }
        }
    }

    // Composed outside the Box and on any phase while showFeedbackDetail is true. Dismissing goes
    // through the view model, so the sheet stays until that flag changes in state.
    if (state.showFeedbackDetail) {
        FeedbackDetailSheet(state = state, onDismiss = { viewModel.closeFeedbackDetail() })
    }
}

/** Before the run: what the scenario is about, its rule, level and the time to watch the road. */
@Composable
fun IntroCard(
    title: String,
    subtitle: String,
    actionLabel: String,
    secondsRemaining: Int,
    masteryLevel: MasteryLevel,
    onAction: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    config: DifficultyConfig?,
    difficultyLevel: Int,
    ruleKey: Int,
    isDailyChallenge: Boolean,
) {
    // The intro card shows the level and mastery badge, the daily-challenge banner if any, the
    // title, the description, the rule, the level stats when a config exists, and the observation
    // time, followed by start and back buttons.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the level label take the row's free width, which pushes the
                // badge to the end; when the badge draws nothing, the label fills the row.
                Text(
                    text = stringResource(R.string.scenario_attempt_level, difficultyLevel),
                    style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary),
                    modifier = Modifier.weight(1f),
                )
                MasteryBadge(masteryLevel)
            }
            // The banner joins the challenge label and its bonus text with a middle dot and
            // appears only for a daily challenge.
            if (isDailyChallenge) {
                Text(
                    text = stringResource(R.string.scenario_daily_challenge_label) + " · " +
                        stringResource(R.string.scenario_daily_challenge_bonus),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            Text(title, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold))
            Text(subtitle, style = MaterialTheme.typography.bodyMedium)
            Text(
                stringResource(ruleKey),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
            // The stats line is skipped when there is no config. Its format arguments are passed
            // in the order actor speed, safe TTC threshold, hesitation window.
            config?.let {
                Text(
                    stringResource(R.string.scenario_level_stats, it.actorSpeedKph, it.ttcSafeThresholdSeconds, it.hesitationWindowSeconds),
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            Text(
                stringResource(R.string.scenario_intro_observe, secondsRemaining),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(4.dp))
            // The start button is the only control here that moves play forward; its onAction
            // comes from the caller.
            Button(onClick = onAction, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text(actionLabel, fontWeight = FontWeight.Bold)
            }
            TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_back))
            }
        }
    }
}

/** While the action window is open: the one button that carries out the scenario's action. */
@Composable
fun ActionPanel(actionLabel: String, onAction: () -> Unit, modifier: Modifier = Modifier) {
    // A 64 dp button in the same yellow as the observation dot, so the action window reads as the
    // cue the player was waiting for.
    Button(
        onClick = onAction,
        modifier = modifier.height(64.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFCC00), contentColor = Color.Black),
    ) {
        Text(actionLabel, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold))
    }
}

/** While the user only watches: a prompt to read the road before the action window opens. */
@Composable
fun ObservationPrompt(cameraColor: Color, stimulusColor: Color, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // RoundedCornerShape(50) is a 50 percent corner radius, which turns the 12 dp square into
        // a circle.
        Box(Modifier.size(12.dp).clip(RoundedCornerShape(50)).background(stimulusColor))
        Text(
            stringResource(R.string.scenario_observe_prompt),
            color = cameraColor,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/** The mastery reached in the scenario, as a coloured label. */
@Composable
fun MasteryBadge(level: MasteryLevel) {
    // The when is an expression with no else, so a new MasteryLevel value must be handled here
    // before the code compiles. UNLOCKED and LOCKED return early from the composable, and no badge
    // is emitted for them.
    val (text, color) = when (level) {
        MasteryLevel.MASTERED -> "★★★" to Color(0xFF6A1B9A)
        MasteryLevel.GOLD -> "★★" to Color(0xFFFF8F00)
        MasteryLevel.SILVER -> "★" to Color(0xFF546E7A)
        MasteryLevel.BRONZE -> "✓" to Color(0xFF6D4C41)
        MasteryLevel.UNLOCKED, MasteryLevel.LOCKED -> return
    }
    // The chip background is the badge colour at 12 percent alpha, behind text in the full colour.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        style = MaterialTheme.typography.labelLarge.copy(color = color, fontWeight = FontWeight.Bold),
    )
}

/**
 * After the run: the outcome with the scenario's feedback for it, the XP earned and the mastery,
 * then play again, the next level (after a safe run) and back to the map.
 */
@Composable
fun RecapCard(
    outcome: ScenarioOutcome,
    attempt: Int,
    definition: ScenarioDefinition,
    level: MasteryLevel,
    score: Int,
    onPlayAgain: () -> Unit,
    onNextDifficulty: () -> Unit,
    onBackToTrack: () -> Unit,
    onDetails: () -> Unit,
    modifier: Modifier = Modifier,
    config: DifficultyConfig?,
    canAdvance: Boolean,
) {
    // Only Safe counts as safe. Dangerous, MissedGap and Crashed all get the red title and never
    // offer the next level.
    val safe = outcome is ScenarioOutcome.Safe
    // This when also has no else, so a new outcome subtype needs its own title and feedback pair
    // here.
    val (titleRes, feedbackRes) = when (outcome) {
        is ScenarioOutcome.Safe -> R.string.scenario_legend_safe to when {
            // Order decides which feedback a safe run gets. Too early wins over acted after clear,
            // and hesitant is used only when neither flag is set. A run flagged both too early and
            // after clear gets the too-early text.
            outcome.actedTooEarly -> definition.feedbackTooEarlyKey
            outcome.actedAfterClear -> definition.feedbackAfterClearKey
            outcome.hesitationState == HesitationState.HESITANT -> definition.feedbackHesitantKey
            else -> definition.feedbackSafeKey
        }
        is ScenarioOutcome.Dangerous -> R.string.scenario_label_dangerous to definition.feedbackDangerousKey
        is ScenarioOutcome.MissedGap -> R.string.scenario_label_missed_gap to definition.feedbackMissedKey
        is ScenarioOutcome.Crashed -> R.string.scenario_label_crashed to definition.feedbackCrashKey
    }
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(titleRes),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.ExtraBold,
                        color = if (safe) Color(0xFF43A047) else Color(0xFFE53935),
                    ),
                    modifier = Modifier.weight(1f),
                )
                MasteryBadge(level)
            }
            Text(stringResource(definition.titleKey), style = MaterialTheme.typography.titleSmall)
            // feedbackRes is the scenario's own text for the chosen case, so two scenarios with
            // the same outcome can explain it differently.
            Text(stringResource(feedbackRes), style = MaterialTheme.typography.bodyMedium)
            Text(
                stringResource(R.string.scenario_recap_xp, score),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // The attempts count shows the total from the mastery record, or 0 without one. The
            // config's level is appended after a middle dot, and nothing is appended when there is
            // no config.
            Text(
                stringResource(R.string.scenario_recap_attempts, attempt) +
                    (config?.let { " · " + stringResource(R.string.scenario_attempt_level, it.level) } ?: ""),
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
            // Play again is always offered, whatever the outcome.
            Button(onClick = onPlayAgain, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.scenario_play_again))
            }
            // Both conditions are needed: a safe run and a further level left to play.
            if (safe && canAdvance) {
                OutlinedButton(onClick = onNextDifficulty, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.scenario_next_difficulty))
                }
            }
            // Opening the analysis only asks the view model. The sheet appears when
            // state.showFeedbackDetail becomes true.
            OutlinedButton(onClick = onDetails, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.scenario_feedback_analysis_title))
            }
            // Leaves through the same onClose callback as the top-left arrow.
            TextButton(onClick = onBackToTrack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.scenario_back_to_map))
            }
        }
    }
}
