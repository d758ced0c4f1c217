/*
 * Defines one three-argument function object whose behaviour is chosen by the integer kind and the
 * single captured value, both fixed when it is built. Kinds 0, 1, 2 and every other unlisted value
 * cast captured to a model and draw Compose content, taking the scope, Composer and change flags
 * from the three arguments through runContent. Kind 7 navigates to a result route, and kinds 3 to
 * 6 pass captured and the arguments on to other functions. The caller must pair each kind with
 * matching captured and argument types, because a mismatch fails at a cast.
 */
package app.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ShowChart
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.app.dttireland.R
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.ScenarioOutcome
import com.app.dttireland.ui.quiz.QuizViewModel

import app.navigation.NavOptionsLambda
import app.quiz.ui.QuizActionCallback
import app.quiz.ui.QuizComposables2
import app.ui.scenario.AttemptRow
import app.ui.scenario.LegendDash
import app.ui.scenario.LegendDot
import app.ui.scenario.PerformanceSection
import app.ui.scenario.ScenarioUiState
import app.ui.scenario.TtcTimelineChart
import com.google.android.gms.measurement.internal.a_2

/**
 * The captured field holds the one value the chosen kind works on: a list of points, a
 * QuizViewModel, a ScenarioUiState, a NavHostController, an ExamResult or a value passed to
 * another function. Kind selects the branch in invoke, and both fields are read-only.
 */
class UiLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The unchecked casts hold only when the caller builds this object with the captured type and
     * argument types that the chosen kind expects; otherwise a ClassCastException is thrown here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 to 7, such as 8 or -1, falls to the else branch, so that branch also
        // catches wrongly numbered kinds and fails on the ExamResult cast unless captured really
        // is one.
        return when (kind) {
            // The drawing branches return Unit, while the branches that forward to other functions
            // return whatever those calls return.
            0 -> {
                val points = captured as List<Int>
                runContent<ColumnScope>({ kind0(points) }, p1, p2, p3)
                Unit
            }
            1 -> {
                val viewModel = captured as QuizViewModel
                runContent<AnimatedVisibilityScope>({ kind1(viewModel) }, p1, p2, p3)
                Unit
            }
            2 -> {
                val state = captured as ScenarioUiState
                runContent<ColumnScope>({ kind2(state) }, p1, p2, p3)
                Unit
            }
            // Takes the captured function, a Throwable, an untyped value and a CoroutineContext
            // from the three arguments, in that order, and returns the result of the call.
            3 -> kotlinx.coroutines.q_2.a(captured as Function1<*, *>, p1 as Throwable, p2, p3 as kotlin.coroutines.CoroutineContext)
            // Takes a captured object, a value of type m_2 as the first argument and the other two
            // arguments unchanged, and returns the result of the call.
            4 -> kotlinx.coroutines.channels.c_2.c(
                captured as kotlinx.coroutines.channels.c_2<*>,
                p1 as kotlinx.coroutines.selects.m_2<*>,
                p2,
                p3
            )
            // Same argument layout as kind 4, but captured must be the sync type c_2 instead of
            // the channels type.
            5 -> kotlinx.coroutines.sync.c_2.c(
                captured as kotlinx.coroutines.sync.c_2,
                p1 as kotlinx.coroutines.selects.m_2<*>,
                p2,
                p3
            )
            // The second argument must be exactly Unit, and the third must be a CoroutineContext,
            // or the casts fail before the call.
            6 -> kotlinx.coroutines.sync.f_2.a(
                captured as kotlinx.coroutines.sync.f_2,
                p1 as Throwable,
                p2 as Unit,
                p3 as kotlin.coroutines.CoroutineContext
            )
            // Example: score 18 and total 20 give the route quiz/result/spaced_review/18/20. Both
            // must arrive as boxed Int values, because p1 and p2 are cast directly.
            7 -> {
                val navController = captured as NavHostController
                val score = p1 as Int
                val total = p2 as Int
                // The navigation options come from a fresh NavOptionsLambda built with the number
                // 14 on each invocation.
                navController.navigate("quiz/result/spaced_review/$score/$total", NavOptionsLambda(14))
                Unit
            }
            else -> {
                val result = captured as ExamResult
                runContent<ColumnScope>({ kind4(result) }, p1, p2, p3)
                Unit
            }
        }
    }

    // Runs composable content with the scope, composer and change flags handed to this function.
    @Suppress("UNCHECKED_CAST")
    private fun <T> runContent(content: @Composable T.() -> Unit, scope: Any?, composer: Any?, changed: Any?) {
        (content as (T, Composer, Int) -> Unit).invoke(scope as T, composer as Composer, changed as Int)
    }

    /**
     * Draws the trend chart only when at least one point is positive. For example, [0, 0, 0] or an
     * empty list shows the keep-studying text, and [0, 3, 1] shows the chart.
     */
    @Composable
    private fun ColumnScope.kind0(points: List<Int>) {
        Column(modifier = Modifier.padding(20.dp)) {
            // The any check alone decides the case, so a list of negative values also shows the
            // text and not the chart.
            if (points.any { it > 0 }) {
                TrendChart(points, Modifier.fillMaxWidth().height(80.dp))
            } else {
                Text(
                    text = stringResource(R.string.progress_keep_studying),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            }
        }
    }

    /**
     * Right-aligns a single button whose inner content is the shared
     * QuizComposables2.buttonContent.
     */
    @Composable
    private fun AnimatedVisibilityScope.kind1(viewModel: QuizViewModel) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Keying remember on viewModel keeps the same callback across recompositions and
            // builds a new one only when a different view model instance arrives.
            val onClick = remember(viewModel) { QuizActionCallback(viewModel, 0) }
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                ),
                content = QuizComposables2.buttonContent,
            )
        }
    }

    /**
     * Builds a scrolling scenario summary from top to bottom: header, explainer, timeline chart
     * and legend, performance statistics, recent attempts, then a difficulty or adaptive-pass
     * notice.
     */
    @Composable
    private fun ColumnScope.kind2(state: ScenarioUiState) {
        // The column scrolls itself and adds navigation-bar padding, so its content does not rely
        // on the parent for scrolling or insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ShowChart,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Column {
                    Text(
                        text = stringResource(R.string.scenario_timeline_title),
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(R.string.scenario_timeline_hint),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                    )
                }
            }
            // The explainer row draws its background after the a_2.c modifier and pads its content
            // inside that background by 10 dp.
            Row(
                modifier = a_2.c(Modifier.fillMaxWidth(), 10f)
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = stringResource(R.string.scenario_chart_explainer),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                )
            }
            // Copied into a local so the smart casts in the when below apply to one stable value.
            val outcome = state.outcome
            // Only Safe and Dangerous outcomes carry a value at the moment of action; any other
            // outcome, including one not yet set, charts 0f.
            val ttcAtAction = when (outcome) {
                is ScenarioOutcome.Safe -> outcome.ttcAtAction
                is ScenarioOutcome.Dangerous -> outcome.ttcAtAction
                else -> 0f
            }
            // When no difficulty is set, the chart uses a safe threshold of 3f seconds.
            TtcTimelineChart(
                state.timeline,
                state.actionElapsedMs,
                ttcAtAction,
                state.difficulty?.ttcSafeThresholdSeconds ?: 3f,
            )
            // The three dots for safe, caution and danger sit on the left, and the threshold dash
            // sits on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                LegendDot(Color(0xFF43A047), stringResource(R.string.scenario_legend_safe))
                LegendDot(Color(0xFFFF9800), stringResource(R.string.scenario_legend_caution))
                LegendDot(Color(0xFFE53935), stringResource(R.string.scenario_legend_danger))
                // The weighted spacer takes all spare width, which pushes the threshold dash to
                // the far end of the row.
                Spacer(Modifier.weight(1f))
                LegendDash(Color(0xFFFFCC00), stringResource(R.string.scenario_legend_threshold))
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Text(
                text = stringResource(R.string.scenario_stats_title),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            PerformanceSection(state)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Text(
                text = stringResource(R.string.scenario_recent_attempts),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            // An empty attempt list shows a placeholder line instead of an empty column.
            if (state.recentAttempts.isEmpty()) {
                Text(
                    text = stringResource(R.string.scenario_no_attempts_yet),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (attempt in state.recentAttempts) {
                        AttemptRow(attempt)
                    }
                }
            }
            // The unlocked-difficulty notice takes priority; the adaptive-passes notice is checked
            // only when no difficulty is unlocked, and it is skipped when adaptivePasses is
            // exactly 2.
            if (state.difficultyUnlocked) {
                // Levels are counted from 1 but the list is indexed from 0. For example,
                // unlockedLevel 2 reads index 1, while unlockedLevel 0 gives index -1, and
                // getOrNull then returns null.
                val config = state.definition?.difficultyLevels?.getOrNull(state.unlockedLevel - 1)
                Column(
                    modifier = a_2.c(Modifier.fillMaxWidth(), 8f)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = stringResource(R.string.scenario_difficulty_unlocked, state.unlockedLevel),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // A missing definition or an out-of-range level leaves only the unlocked
                    // heading, with no level statistics below it.
                    if (config != null) {
                        Text(
                            text = stringResource(
                                R.string.scenario_level_stats,
                                config.actorSpeedKph,
                                config.ttcSafeThresholdSeconds,
                                config.hesitationWindowSeconds,
                            ),
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f)
                            ),
                        )
                    }
                }
            } else if (state.adaptivePasses != 2) {
                Box(
                    modifier = a_2.c(Modifier.fillMaxWidth(), 8f)
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .padding(10.dp),
                ) {
                    Text(
                        text = stringResource(R.string.scenario_adaptive_passes, state.adaptivePasses),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSecondaryContainer
                        ),
                    )
                }
            }
            // Adds 8 dp of extra space after the last section, on top of the column's 18 dp
            // spacing between items.
            Spacer(Modifier.height(8.dp))
        }
    }

    /**
     * Shows one exam result as a row, with the date and pass or fail label on the left and the
     * score on the right.
     */
    @Composable
    private fun ColumnScope.kind4(result: ExamResult) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = result.date,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
                // The passed flag picks both the label and its colour: primary for a pass and
                // error for a fail.
                Text(
                    text = if (result.passed) {
                        stringResource(R.string.common_passed)
                    } else {
                        stringResource(R.string.common_failed)
                    },
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = if (result.passed) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.error
                        },
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            // The score is shown as score over total, for example 17/20, and takes the same pass
            // or fail colour as the label.
            Text(
                text = "${result.score}/${result.totalQuestions}",
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = if (result.passed) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.error
                    },
                    fontWeight = FontWeight.ExtraBold,
                ),
            )
        }
    }

}
