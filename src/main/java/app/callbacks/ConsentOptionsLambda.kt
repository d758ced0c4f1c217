/*
 * Renders a pair of consent toggles, for analytics and for reminders, either bare or wrapped in a
 * flat rounded card, chosen by mode. Mode 0 builds the card and fills its content slot with a new
 * instance set to mode 1. That instance carries the same checked flags and change callbacks, so
 * both levels draw from one set of values. Every field is a val, so showing changed toggles needs
 * a new instance built by the caller with updated flags.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

// mode 0 draws the consent card, mode 1 draws the toggles inside it
internal class ConsentOptionsLambda(
    private val analyticsChecked: Boolean,
    private val onAnalyticsChange: (Boolean) -> Unit,
    private val remindersChecked: Boolean,
    private val onRemindersChange: (Boolean) -> Unit,
    private val mode: Int,
) : @Composable (Any) -> Unit {
    /**
     * The scope argument is never read, so this works with whatever scope the card passes when it
     * calls its content.
     */
    @Composable
    override fun invoke(scope: Any) {
        // Every mode other than 0 falls to the toggle branch, not only 1.
        when (mode) {
            0 -> {
                // Zero elevation and the lowest surface-container colour give a flat card. The
                // nested instance uses mode 1, which never builds another card, so the nesting
                // stops after one level.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    content = ConsentOptionsLambda(
                        analyticsChecked,
                        onAnalyticsChange,
                        remindersChecked,
                        onRemindersChange,
                        1,
                    ),
                )
            }
            else -> {
                Column {
                    // The callback goes straight through and only reports the new value. The row
                    // keeps showing analyticsChecked until a new instance arrives.
                    ConsentToggleRow(
                        icon = Icons.Outlined.Analytics,
                        title = stringResource(R.string.consent_feature_analytics_title),
                        description = stringResource(R.string.consent_feature_analytics_desc),
                        checked = analyticsChecked,
                        onCheckedChange = onAnalyticsChange,
                    )
                    // The 52 dp start inset stops the divider short of the left edge. Alpha 0.4
                    // fades the outline colour.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 52.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                    )
                    // The reminders row is wired the same way, using its own flag and callback.
                    ConsentToggleRow(
                        icon = Icons.Outlined.Notifications,
                        title = stringResource(R.string.consent_feature_reminders_title),
                        description = stringResource(R.string.consent_feature_reminders_desc),
                        checked = remindersChecked,
                        onCheckedChange = onRemindersChange,
                    )
                }
            }
        }
    }
}
