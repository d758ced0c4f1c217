/*
 * Emits one of three fixed pieces of screen content, picked by mode. Every branch wires the single
 * stored onClick to its only clickable element. The scope argument is ignored, and nothing is kept
 * between calls.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.celebration.DttEmptyState
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R

// mode 0: consent accept button, mode 1: welcome button, otherwise: empty achievements list item
internal class ScreenContentLambda(
    private val mode: Int,
    private val onClick: () -> Unit,
) : @Composable (Any) -> Unit {
    /**
     * The scope is never read. The branches below only use mode and onClick.
     */
    @Composable
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                Column {
                    // Here loading is fixed to false.
                    PrimaryButton(
                        text = stringResource(R.string.consent_accept),
                        onClick = onClick,
                        loading = false,
                    )
                    // Keeps 40 dp of space below the button inside the column.
                    Spacer(Modifier.height(40.dp))
                }
            }
            1 -> {
                PrimaryButton(
                    text = stringResource(R.string.welcome_get_started),
                    onClick = onClick,
                )
            }
            else -> {
                // Passes its arguments by position in the order DttEmptyState declares them.
                // onClick comes last, after the call-to-action label.
                DttEmptyState(
                    Icons.Outlined.Star,
                    stringResource(R.string.ach_empty_title),
                    stringResource(R.string.ach_empty_subtitle),
                    Modifier.padding(horizontal = 20.dp),
                    stringResource(R.string.ach_empty_cta),
                    onClick,
                )
                // With no Column in this branch, the empty state and this 80 dp spacer go straight
                // into the caller's layout, which decides how they are arranged.
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}
