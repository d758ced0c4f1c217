package app.ui.mistakes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.quiz.ui.QuizClickAction
import com.app.dttireland.R
import com.app.dttireland.ui.mistakes.MistakesViewModel

/**
 * One staggered card per mistake, numbered from 1: "practise" starts a quiz in the mistake's
 * category, the close icon dismisses the mistake.
 */
fun LazyListScope.mistakeItems(
    mistakes: List<MistakeItem>,
    onStartQuiz: (String) -> Unit,
    viewModel: MistakesViewModel,
) {
    itemsIndexed(mistakes, key = { _, mistake -> mistake.questionId }) { index, mistake ->
        val onPractise = remember(mistake, onStartQuiz) { QuizClickAction(2, onStartQuiz, mistake) }
        val onDismiss = remember(mistake, viewModel) { QuizClickAction(3, viewModel, mistake) }
        StaggeredMistakeCard(
            index = index,
            wrongCount = index + 1,
            categoryTitle = mistake.categoryTitle,
            questionText = mistake.questionText,
            onAddToDeck = onPractise,
            onClick = onDismiss,
        )
    }
}

/** Body of a mistake card: number and category, the question, and the practise / dismiss actions. */
@Composable
fun MistakeCardContent(
    onClick: () -> Unit,
    categoryTitle: String,
    onAddToDeck: () -> Unit,
    wrongCount: Int,
    questionText: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onAddToDeck).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "$wrongCount · $categoryTitle",
                style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                ),
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = onClick) {
                Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.mistakes_dismiss_cd))
            }
        }
        Text(text = questionText, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onAddToDeck) {
            Text(stringResource(R.string.mistakes_practise_cta))
        }
    }
}
