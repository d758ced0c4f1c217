/*
 * A full-width, 56dp tall primary button. Its fill animates between the primary and tertiary
 * colours, and its body swaps to a small spinner while loading.
 */
package app.ui.celebration

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Full-width call-to-action button. While loading it shows a spinner instead of the label and
 * ignores taps. highlighted switches the fill to the tertiary colour to draw the eye.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    highlighted: Boolean = false,
) {
    // The fill fades over 300ms when highlighted changes, while the text and spinner colour below
    // switch at once.
    val container by animateColorAsState(
        if (highlighted) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary,
        animationSpec = tween(300),
        label = "primary_button_container",
    )
    val content =
        if (highlighted) MaterialTheme.colorScheme.onTertiary else MaterialTheme.colorScheme.onPrimary
    // Loading does not disable the button: it keeps its enabled look and the onClick wrapper drops
    // taps. enabled = false, by contrast, gives the Material disabled styling.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.fillMaxWidth().height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
    ) {
        if (loading) {
            // The spinner uses the content colour, so it matches the label colour on either fill.
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = content,
                strokeWidth = 2.dp,
            )
        } else {
            Text(text, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
        }
    }
}
