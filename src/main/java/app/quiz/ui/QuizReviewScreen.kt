/*
 * Lists the wrong answers from a finished session in a lazy column under a top bar with a back
 * action. Each answer sits in a card whose body comes from ReviewCardContent. Every card keeps its
 * own expanded flag, which starts collapsed. ReviewAnswerDetails shows, for one question, the
 * chosen option, the correct option and any explanation. The labels are resolved once per screen
 * and the same strings are passed to every card.
 */
package app.quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.progress2.WrongAnswer
import app.ui.celebration.DttTopBar
import com.app.dttireland.R
import com.app.dttireland.data.model.Question

/** The finished session's wrong answers, numbered from 1; each card expands to the answers and explanation. */
@Composable
fun QuizReviewScreen(
    wrongAnswers: List<WrongAnswer>,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        DttTopBar(title = stringResource(R.string.review_title), showBack = true, onBack = onBack)
        val collapseLabel = stringResource(R.string.review_collapse_cd)
        val expandLabel = stringResource(R.string.review_expand_cd)
        val answerText = stringResource(R.string.quiz_option_correct_cd)
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items have no explicit key, so cards are identified by position. The number shown is
            // index + 1, so the first wrong answer is numbered 1.
            itemsIndexed(wrongAnswers) { index, wrongAnswer ->
                val expanded = remember(wrongAnswer) { mutableStateOf(false) }
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ReviewCardContent(
                        question = wrongAnswer.question,
                        answerNumber = index + 1,
                        answerText = answerText,
                        collapseLabel = collapseLabel,
                        expandLabel = expandLabel,
                        expandedState = expanded,
                        wrongAnswer = wrongAnswer,
                    )
                }
            }
        }
    }
}

/** The chosen (wrong) option, the correct option under [answerText], and the explanation. */
@Composable
fun ReviewAnswerDetails(question: Question, wrongAnswer: WrongAnswer, answerText: String) {
    // If no option matches the selected id, the label is shown with empty text rather than
    // failing.
    val chosen = question.options.firstOrNull { it.id == wrongAnswer.selectedOptionId }?.text.orEmpty()
    // The same lookup, this time for the option whose id is correctOptionId.
    val correct = question.options.firstOrNull { it.id == question.correctOptionId }?.text.orEmpty()
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.review_your_answer_label, chosen),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.error,
        )
        // Built as "label: text" from the passed-in label string, not from a formatted resource
        // like the line above.
        Text(
            text = "$answerText: $correct",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
        )
        // A blank or whitespace-only explanation is left out entirely.
        if (question.explanation.isNotBlank()) {
            Text(
                text = question.explanation,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
