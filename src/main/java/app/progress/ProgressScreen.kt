/*
 * Lays out the progress route from ProgressViewModel's uiState in one scrolling column, top to
 * bottom in the order the sections appear below. While the state is loading, only the top bar and
 * a loading indicator are drawn. Each section is wrapped in the private ProgressCard, so all cards
 * share the same flat, rounded look. The public helpers (ProgressOverview, ExamResultItem,
 * ReadinessRing, TrendChart) take plain values rather than the view model. All navigation goes
 * back to the caller through onBack, onQuestion and onPaywall.
 */
package app.progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.progress2.WeakArea
import app.ui.celebration.DttTopBar
import app.ui.celebration.LoadingIndicator
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.progress.ProgressViewModel
import java.time.LocalDate

/**
 * The progress route: readiness ring with the predicted score out of 40 (pass mark 35), the study
 * estimate, the top weak areas (each opens a quiz in its category), this week's and the last 30
 * days' readiness, the categories and the mock exam history. The 30-day trend is a premium view;
 * free users get a link to the paywall in its place.
 */
@Composable
fun ProgressScreen(
    onBack: () -> Unit,
    onQuestion: (String) -> Unit,
    onPaywall: () -> Unit,
    viewModel: ProgressViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // Lifecycle-aware collection: the screen recomposes from each new state while it is at least
    // STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        DttTopBar(stringResource(R.string.progress_title), true, onBack)

        // The early return leaves the outer Column's lambda right after the top bar, so the back
        // arrow stays usable while nothing else is drawn.
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxSize())
            return@Column
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val user = state.user
            // The hint appears both when there is no user record yet and when a record exists with
            // zero answers. The rest of the screen still renders below it.
            if (user == null || user.totalQuestionsAnswered == 0) {
                Text(
                    text = stringResource(R.string.progress_first_time_hint),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            }

            ProgressCard {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.progress_readiness_heading),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Spacer(Modifier.height(12.dp))
                    Box(contentAlignment = Alignment.Center) {
                        // A null user draws an empty ring. Otherwise the whole percent becomes a
                        // fraction, e.g. 72 → 0.72, and ReadinessRing clamps anything outside 0 to
                        // 1.
                        ReadinessRing((user?.overallReadinessPercent ?: 0) / 100f, Modifier.size(180.dp))
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = stringResource(R.string.progress_predicted_score, state.predictedScore),
                                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold),
                            )
                            Text(
                                text = stringResource(R.string.progress_predicted_score_label),
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                ),
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    // The pass mark is a literal here, separate from the view model's
                    // predictedScore and marksToPass.
                    Text(
                        text = stringResource(R.string.progress_pass_mark, 35),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                    )
                    // predictedPassed picks both the message and its colour: primary with the pass
                    // text, or error with marksToPass filled into the remaining-marks text.
                    Text(
                        text = if (state.predictedPassed) {
                            stringResource(R.string.progress_predicted_pass)
                        } else {
                            stringResource(R.string.progress_marks_to_pass, state.marksToPass)
                        },
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = if (state.predictedPassed) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.error
                            },
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }

            // The study estimate block supplies its own content lambda, which is passed straight
            // in as the card's ColumnScope content.
            ProgressCard(content = StudyEstimateContentBlock(state.studySessionsNeeded).content)

            // The stats need a UserProgress, so the whole overview is skipped for a missing user
            // rather than shown as zeros.
            if (user != null) {
                ProgressOverview(user)
            }

            SectionHeading(stringResource(R.string.progress_weak_areas_heading))
            if (state.weakAreas.isEmpty()) {
                Text(
                    text = stringResource(R.string.progress_weak_no_data),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            } else {
                ProgressCard {
                    // Dividers go only between rows: index 0 gets none, so three weak areas draw
                    // two dividers.
                    state.weakAreas.forEachIndexed { index, weakArea ->
                        if (index > 0) HorizontalDivider()
                        // The row passes its categoryId to onQuestion, not its display name.
                        WeakAreaRow(weakArea, onClick = { onQuestion(weakArea.categoryId) })
                    }
                }
            }

            ProgressCard {
                // DayOfWeek.value runs from Monday 1 to Sunday 7. Subtracting 1 gives a 0-based
                // index that lines up with the M…S labels; on a Wednesday, 3 − 1 = 2.
                val today = LocalDate.now().dayOfWeek.value - 1
                // percents and hours both come from weeklyProgress. hours always has seven
                // entries, each percent divided by 100, and any day past the end of the list
                // counts as 0; e.g. [40, 80] gives 0.4, 0.8, then five zeros.
                WeeklyActivityCardContent(
                    percents = state.weeklyProgress,
                    selectedIndex = today,
                    hours = List(7) { index -> (state.weeklyProgress.getOrNull(index) ?: 0) / 100f },
                    labels = listOf("M", "T", "W", "T", "F", "S", "S"),
                )
            }

            SectionHeading(stringResource(R.string.progress_trend_heading))
            ProgressCard {
                // Only premium users see the trend. Everyone else gets a lock icon and a button
                // that calls onPaywall in place of the chart.
                if (state.isPremium) {
                    Column(modifier = Modifier.padding(20.dp)) {
                        // An empty list, or one holding only zeros, shows the keep-studying text
                        // instead of the chart.
                        if (state.monthlyProgress.any { it > 0 }) {
                            TrendChart(state.monthlyProgress, Modifier.fillMaxWidth().height(80.dp))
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
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Lock,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Spacer(Modifier.height(12.dp))
                        PrimaryButton(text = stringResource(R.string.progress_premium_lock_cta), onClick = onPaywall)
                    }
                }
            }

            // The categories heading and its cards are left out together when there are no
            // categories.
            if (state.categories.isNotEmpty()) {
                SectionHeading(stringResource(R.string.progress_categories_heading))
                // Each category gets its own card. CategoryCardContent is called with kind 0, and
                // the lambda it returns runs with the card's ColumnScope as receiver.
                state.categories.forEach { category ->
                    ProgressCard { CategoryCardContent(category, 0)(this) }
                }
            }

            SectionHeading(stringResource(R.string.progress_exam_history_heading))
            // An empty history shows one placeholder sentence in place of both the passed count
            // and the list.
            if (state.examHistory.isEmpty()) {
                Text(
                    text = stringResource(R.string.progress_exam_no_history),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            } else {
                // The passed and total counts come precomputed from the state; they are not
                // counted from examHistory here.
                Text(
                    text = stringResource(R.string.progress_exam_passed_count, state.examPassedCount, state.examTotalCount),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Newest first; the state keeps them oldest first.
                state.examHistory.asReversed().forEach { result ->
                    ExamResultItem(result)
                }
            }
            // Bottom spacer so the last exam card can scroll clear of the screen edge.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Streak, questions answered and accuracy of the user's progress. */
@Composable
fun ProgressOverview(progress: UserProgress) {
    // Integer percent of correct answers, truncated: 7 correct of 9 gives 700 / 9 = 77. The zero
    // check avoids dividing by zero for a user with no answers.
    val accuracy = if (progress.totalQuestionsAnswered > 0) {
        progress.totalCorrect * 100 / progress.totalQuestionsAnswered
    } else {
        0
    }
    ProgressCard {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            OverviewStat(progress.dayStreak.toString(), stringResource(R.string.progress_stat_streak))
            OverviewStat(progress.totalQuestionsAnswered.toString(), stringResource(R.string.progress_stat_answered))
            OverviewStat("$accuracy%", stringResource(R.string.progress_stat_accuracy))
        }
    }
}

/** One mock exam: its date, passed or failed, and the score. */
@Composable
fun ExamResultItem(result: ExamResult) {
    ProgressCard {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The date string is shown as stored. passed drives both the label text and its
            // colour.
            Column {
                Text(
                    text = result.date,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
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
            // The score prints as score/totalQuestions, e.g. 36/40, in primary when passed and in
            // error colour when failed.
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

/** The 270° readiness ring, [progress] from 0 to 1, with the pass marker at 35 of 40. */
@Composable
fun ReadinessRing(progress: Float, modifier: Modifier = Modifier) {
    // Clamps the target to 0..1 and animates toward it over 900 ms, so a change in readiness
    // sweeps the ring instead of jumping; e.g. 1.3 is drawn as 1.
    val animated = animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(900),
        label = "readiness_ring",
    )
    val trackColor = MaterialTheme.colorScheme.surfaceVariant
    val progressColor = MaterialTheme.colorScheme.primary
    val markerColor = MaterialTheme.colorScheme.tertiary
    Canvas(
        modifier = modifier,
        onDraw = remember(trackColor, progressColor, markerColor, animated) {
            ProgressRingDrawer(trackColor, progressColor, markerColor, animated)
        },
    )
}

/** Line and area chart of [points], scaled to their maximum. */
@Composable
fun TrendChart(points: List<Int>, modifier: Modifier = Modifier) {
    val lineColor = MaterialTheme.colorScheme.primary
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    Canvas(
        modifier = modifier,
        onDraw = remember(points, lineColor, gridColor) { StudyProgressChart(points, lineColor, gridColor) },
    )
}

/**
 * Shared card for every section: full width, no elevation, 16 dp rounded corners, on the lowest
 * surface container colour. Its content runs in the card's ColumnScope.
 */
@Composable
private fun ProgressCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier = Modifier.fillMaxWidth(),
        content = content,
    )
}

@Composable
private fun SectionHeading(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
    )
}

@Composable
private fun OverviewStat(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold))
        Text(
            label,
            style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

@Composable
private fun WeakAreaRow(weakArea: WeakArea, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, its 16 dp padding included, is the tap
    // target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take the spare width, which pushes the arrow to the end of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = weakArea.categoryName,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            // count and percent fill the mistakes string in that order.
            Text(
                text = stringResource(R.string.progress_weak_area_mistakes, weakArea.count, weakArea.percent),
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.error),
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
