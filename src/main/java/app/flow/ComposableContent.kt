/*
 * Renders one of several fixed pieces of text content, chosen by kind, from an object that can be
 * passed where a composable of shape (Composer, Int) -> Unit is expected. A caller sets text and
 * kind at construction. Calling invoke hands its composer and change flags to the private Content
 * function. Content then draws one of these: error-coloured text, a plain label, a centred dialog
 * title or message, or title-medium text for any other kind.
 */
package app.flow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/** Text content shown by several screens and dialogs; [kind] selects which one. */
class ComposableContent(val text: String, val kind: Int) : (Composer, Int) -> Unit {

    /**
     * Created once for each instance, so every invoke call goes through the same lambda object
     * that wraps Content.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The composer and changed flags are passed on unchanged. Because Content is private, this is
     * the only way outside code can reach it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) function.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Only 0 to 7 have their own branches. Kind 8, any negative kind and any larger kind all
        // fall to else.
        when (kind) {
            // ChangePasswordScreen: error text
            0 -> {
                // The colour is read from the current MaterialTheme colour scheme, so it follows
                // whatever scheme is installed above this composable.
                Text(text, color = MaterialTheme.colorScheme.error)
            }

            // ChangePasswordScreen: error text
            1 -> {
                Text(text, color = MaterialTheme.colorScheme.error)
            }

            // AuthTextField label
            2 -> {
                // No style is given, so the text takes LocalTextStyle as it is at the call site.
                Text(text)
            }

            // AuthTextField label
            3 -> {
                Text(text)
            }

            // AchievementCelebrationDialog title
            4 -> {
                // Only the second line changes with text. The banner above it is always the same
                // string resource, whatever was passed in.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.achievement_unlocked_banner),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.secondary,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Adds a fixed 4 dp gap between the banner and the title.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                    )
                }
            }

            // AchievementCelebrationDialog message
            5 -> {
                // The text fills the width so that TextAlign.Center centres it across the whole
                // dialog, not just within the text's own measured width.
                Text(
                    text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }

            // StreakMilestoneDialog title
            6 -> {
                // This Column holds a single Text. It is the kind 4 heading without the banner and
                // spacer.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                    )
                }
            }

            // StreakMilestoneDialog message
            7 -> {
                Text(
                    text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }

            // TimePickerDialog title
            else -> {
                // Kind 8 and any other unmatched kind end up here.
                Text(text, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
