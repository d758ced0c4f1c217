/*
 * Picks a dialog button's look from an integer kind and forwards the stored click callback
 * unchanged. Kind 0 gives a full-width rounded Button on the secondary color with
 * ErrorBannerContent.content as its label, and kinds 1 and above give flat TextButtons whose
 * labels come from TimePickerLambdas. The class keeps no state besides its two constructor values,
 * and invoke is composable, so it must be called from inside a composition.
 */
package app.ui.celebration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notifications.screen.TimePickerLambdas

/**
 * Dialog button content: kind 0 is the streak milestone dialog's full-width
 * [Button]; the other kinds are the time picker dialog's [TextButton]s.
 */
internal class DialogButtonLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Button(
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                content = ErrorBannerContent.content,
            )
            // Kind 1 gets the confirm label, and any value other than 0 or 1, negatives included,
            // falls through to the dismiss label.
            1 -> TextButton(onClick = onClick, content = TimePickerLambdas.confirmText)
            else -> TextButton(onClick = onClick, content = TimePickerLambdas.dismissText)
        }
    }
}
