/*
 * Renders the end-of-session result screen from the score and total passed in, plus the state
 * collected from QuizResultViewModel. Pass or fail is computed here from the pass fractions below.
 * It drives the heading colour, the fail-recovery check and whether the ad retry button appears.
 * The view model supplies the exam breakdown, the ad and premium flags and a banner view, which is
 * taken from it once per screen. AnswerSummary draws one labelled bar per category from a map of
 * correct and total counts.
 */
@file:JvmName("QuizResultScreen")

package app.quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OndemandVideo
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.DttProgressBar
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import com.app.dttireland.ui.quiz.QuizResultViewModel

// Exam pass mark 87.5% (35 of 40); a practice session passes at 70%.
private const val EXAM_PASS_FRACTION = 0.875
/**
 * Internal, so other code in the module can use the practice threshold, while the exam fraction
 * stays private to this file.
 */
internal const val PRACTICE_PASS_FRACTION = 0.7
// Questions in the full bank, named in the upsell card.
private const val TOTAL_BANK_QUESTIONS = 805

/**
 * Result of a finished quiz or exam: score card (with the pass mark for exams), the exam's
 * per-category breakdown, retry ("watch an ad to retry" after a fail when offered), answer review
 * when there are wrong answers ([onReview] null hides it), home, and the premium upsell and banner.
 */
@Composable
fun QuizResultContent(
    categoryId: String,
    score: Int,
    total: Int,
    onRetry: () -> Unit,
    onRetryAfterAd: () -> Unit,
    onHome: () -> Unit,
    onReview: (() -> Unit)?,
    onUpgrade: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: QuizResultViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isExam = categoryId == "exam"
    // The threshold is total times the fraction, cut down by toInt. An exam of 40 needs 35, but a
    // practice set of 15 gives 10.5 and so needs only 10. A total of 0 never passes.
    val passed = total > 0 && score >= (total * if (isExam) EXAM_PASS_FRACTION else PRACTICE_PASS_FRACTION).toInt()
    // Integer percentage rounded down, e.g. 7 of 9 gives 700 / 9 = 77. A total of 0 shows 0
    // instead of dividing by zero.
    val accuracy = if (total > 0) score * 100 / total else 0
    // The banner the activity loaded for a free user, taken once for this screen.
    val banner = remember { viewModel.consumeBannerView() }

    // Keyed on passed, so the check runs on first composition and again only when the pass state
    // changes, not on every recomposition.
    LaunchedEffect(passed) { viewModel.checkFailRecovery(passed) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(if (passed) R.string.common_passed else R.string.common_failed),
            style = MaterialTheme.typography.headlineSmall,
            color = if (passed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
        )
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The card's ColumnScope receiver is handed on explicitly to the content built from
            // the score values.
            QuizResultContent(accuracy, passed, isExam, score, total)(this)
        }
        // Shown only for exams, and only once the view model holds a non-empty breakdown.
        if (isExam && uiState.examCategoryBreakdown.isNotEmpty()) {
            AnswerSummary(uiState.examCategoryBreakdown)
        }
        PrimaryButton(text = stringResource(R.string.result_retry_cta), onClick = onRetry)
        // && binds tighter than ||, so this reads (failed and ad offered) or ad playing. Once an
        // ad is playing, the button stays visible even if the offer flag is false, disabled and
        // showing the loading text until adPlaying turns false.
        if (!passed && uiState.showFailRecoveryAd || uiState.adPlaying) {
            OutlinedButton(
                onClick = { viewModel.watchAdForRetry(onRetryAfterAd) },
                enabled = !uiState.adPlaying,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Icon(Icons.Outlined.OndemandVideo, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(if (uiState.adPlaying) R.string.result_ad_loading else R.string.result_watch_ad_retry_cta),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // A null onReview removes the review button entirely rather than disabling it.
        if (onReview != null) {
            OutlinedButton(onClick = onReview, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.result_review_cta))
            }
        }
        TextButton(onClick = onHome, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.result_home_cta))
        }
        // Premium users see neither the upsell card nor the banner.
        if (!uiState.isPremium) {
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                modifier = Modifier.fillMaxWidth(),
            ) {
                ComposeContentLambda(TOTAL_BANK_QUESTIONS, 0, onUpgrade)(this)
            }
            // The banner is remembered, so the same View instance reaches AndroidView on every
            // recomposition. Nothing is drawn when the view model had no banner to give.
            banner?.let { view -> AndroidView(factory = { view }) }
        }
    }
}

/** Per-category exam results: category name, correct of total and a bar. */
@Composable
fun AnswerSummary(breakdown: Map<String, Pair<Int, Int>>, modifier: Modifier = Modifier) {
    // Rows follow the map's iteration order. An empty map draws only the trailing spacer.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        breakdown.forEach { (categoryId, counts) ->
            val (correct, total) = counts
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = localizedCategoryName(categoryId) ?: categoryId,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(text = "$correct/$total", style = MaterialTheme.typography.labelLarge)
                }
                // A category with 0 questions shows an empty bar instead of dividing by zero; 3 of
                // 4 fills 0.75 of the bar.
                DttProgressBar(progress = if (total > 0) correct.toFloat() / total else 0f, height = 6.dp)
            }
        }
        // This comes on top of the column's 10dp spacing, leaving 14dp below the last bar.
        Spacer(Modifier.height(4.dp))
    }
}
