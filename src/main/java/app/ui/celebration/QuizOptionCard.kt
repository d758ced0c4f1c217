/*
 * Draws one quiz answer as a clickable row whose fill, border, badge and click handling all follow
 * a single OptionState. Each animated value below picks a target color or scale from the current
 * state on every recomposition and eases toward it when the state changes. Callers therefore only
 * swap the state they pass in, and the transitions come for free. The badge shows the caller's
 * badge text while the option is unanswered and a check or cross icon once it is graded. Taps
 * reach onClick only until the option is marked correct or incorrect.
 */
package app.ui.celebration

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypeStyles
import com.app.dttireland.R
import com.app.dttireland.ui.components.OptionState

/**
 * Stateful option row used inside the quiz card.
 *
 * Owns its own color/scale/border animations based on [state].
 */
@Composable
internal fun QuizOptionCard(
    badge: String,
    text: String,
    state: OptionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animate background color transitions
    val bgColor by animateColorAsState(
        targetValue = when (state) {
            OptionState.UNSELECTED -> MaterialTheme.colorScheme.surfaceContainerLow
            // Selected and correct share primaryContainer and differ only in alpha, 0.28 against
            // 0.5, so a graded correct answer reads stronger than a plain selection.
            OptionState.SELECTED -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.28f)
            OptionState.CORRECT -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
            // Incorrect uses errorContainer at 0.55 alpha, a little more opaque than correct, so a
            // wrong answer stands out against the correct one.
            OptionState.INCORRECT -> MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.55f)
        },
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium),
        label = "optionBgColor"
    )

    // Unselected targets Transparent, but the border width drops to 0 dp at once in the Row
    // modifier. Only changes among the other three states visibly fade over the 200 ms tween.
    val borderColor by animateColorAsState(
        targetValue = when (state) {
            OptionState.UNSELECTED -> Color.Transparent
            OptionState.SELECTED -> MaterialTheme.colorScheme.primary
            OptionState.CORRECT -> MaterialTheme.colorScheme.primary
            OptionState.INCORRECT -> MaterialTheme.colorScheme.error
        },
        animationSpec = tween(200),
        label = "optionBorderColor"
    )

    // A damping ratio of 0.75 lets the badge fill overshoot slightly when it jumps to the solid
    // primary or error color of a graded answer.
    val labelBg by animateColorAsState(
        targetValue = when (state) {
            OptionState.UNSELECTED -> MaterialTheme.colorScheme.surfaceContainerHigh
            OptionState.SELECTED -> MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
            OptionState.CORRECT -> MaterialTheme.colorScheme.primary
            OptionState.INCORRECT -> MaterialTheme.colorScheme.error
        },
        animationSpec = spring(dampingRatio = 0.75f, stiffness = Spring.StiffnessMedium),
        label = "labelBgColor"
    )

    // White is the target only for the two graded states, matching the white icon tint. Unselected
    // and selected use onSurface.
    val labelTextColor by animateColorAsState(
        targetValue = when (state) {
            OptionState.CORRECT, OptionState.INCORRECT -> Color.White
            else -> MaterialTheme.colorScheme.onSurface
        },
        animationSpec = tween(200),
        label = "labelTextColor"
    )

    // Spring-based scale for the badge
    val badgeScale by animateFloatAsState(
        targetValue = if (state == OptionState.CORRECT || state == OptionState.INCORRECT) 1.15f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = Spring.StiffnessMedium),
        label = "badgeScale"
    )

    // Clip comes before background and clickable, so both the fill and the ripple stay inside the
    // 16 dp corners. Padding comes last, so the whole padded area takes taps. Clicking stays
    // enabled for SELECTED as well as UNSELECTED, so tapping an already selected option still
    // calls onClick.
    Row(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .border(
                if (state != OptionState.UNSELECTED) 1.5.dp else 0.dp,
                borderColor,
                RoundedCornerShape(16.dp)
            )
            .clickable(
                enabled = state == OptionState.UNSELECTED || state == OptionState.SELECTED,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Badge: check/close icon once answered, otherwise the badge text
        Row(
            modifier = Modifier
                .size(36.dp)
                .scale(badgeScale)
                .clip(CircleShape)
                .background(labelBg),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only CORRECT and INCORRECT get their own branches, and UNSELECTED and SELECTED both
            // fall to the else branch that shows the badge text.
            when (state) {
                OptionState.CORRECT -> {
                    // The description comes from string resources because the icon replaces the
                    // visible badge text, so screen readers still announce the result.
                    Icon(
                        imageVector = Icons.Outlined.Check,
                        contentDescription = stringResource(R.string.quiz_option_correct_cd),
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
                OptionState.INCORRECT -> {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = stringResource(R.string.quiz_option_incorrect_cd),
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
                else -> {
                    Text(
                        text = badge,
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = labelTextColor,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

        Spacer(Modifier.width(12.dp))

        // weight(1f) gives the option text all the width left after the 36 dp badge and the 12 dp
        // gap, so long text wraps instead of pushing the badge aside. Its color is fixed to
        // onSurface whatever the state.
        Text(
            text = text,
            style = AppTypeStyles.urduAwareBodyStyle().copy(
                color = MaterialTheme.colorScheme.onSurface
            ),
            modifier = Modifier.weight(1f)
        )
    }
}
