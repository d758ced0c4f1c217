/*
 * Draws a collapsible review card for a wrongly answered question. The header row holds a numbered
 * error badge, the question text and an expand or collapse icon, and the answer details sit below
 * it. The expanded flag lives in the caller's expandedState. Tapping the header flips that flag.
 * The text line limit, the icon, its description and the AnimatedVisibility all read the flag, so
 * they change together on recomposition.
 */
package app.quiz.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.progress2.WrongAnswer
import app.ui.theme.AppTypeStyles
import com.app.dttireland.data.model.Question

/**
 * answerNumber is only shown as badge text; answerText and wrongAnswer are handed unchanged to
 * ReviewAnswerDetails.
 */
@Composable
fun ReviewCardContent(
    question: Question,
    answerNumber: Int,
    answerText: String,
    collapseLabel: String,
    expandLabel: String,
    expandedState: MutableState<Boolean>,
    wrongAnswer: WrongAnswer,
) {
    Column {
        // Toggles the expanded flag when the header row is tapped
        val onToggle = remember { { expandedState.value = !expandedState.value } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 36dp circle filled with errorContainer keeps the badge the same size
            // whatever the number's width.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.errorContainer),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = answerNumber.toString(),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            // The weight makes the text take whatever width is left after the badge and icon,
            // which keeps the icon pinned at the row's end.
            Text(
                text = question.text,
                modifier = Modifier.weight(1f),
                maxLines = if (expandedState.value) Int.MAX_VALUE else 2,
                style = AppTypeStyles.urduAwareBodyStyle().copy(
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
                ),
            )
            Icon(
                imageVector = if (expandedState.value) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                contentDescription = if (expandedState.value) collapseLabel else expandLabel,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        AnimatedVisibility(
            visible = expandedState.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            // The details are composed only while visible or while the exit animation runs.
            ReviewAnswerDetails(question, wrongAnswer, answerText)
        }
    }
}
