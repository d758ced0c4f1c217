/*
 * Builds a sheet column from constructor values: a title, a subtitle, an optional feature button,
 * an upgrade button showing the price, an optional remember switch and a caption. The showToggle
 * flag governs both the feature button and the switch, and locked disables both, while the upgrade
 * button stays active. Every click goes straight to a passed callback, and the class keeps no
 * state of its own.
 */
package app.ui.scenario

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R

/**
 * Holds the sheet's text, flags and callbacks. toggleChecked is only read, so the switch moves
 * only when the caller passes a new value after onToggle.
 */
class ScenarioAdGateSheetContent(
    private val titleRes: Int,
    private val showToggle: Boolean,
    private val locked: Boolean,
    private val onClick: () -> Unit,
    private val price: String,
    private val onUpgrade: () -> Unit,
    private val toggleChecked: Boolean,
    private val onToggle: (Boolean) -> Unit
) {

    @Composable
    fun Content() {
        // Adds the navigation bar inset on top of the 24 dp sides and the 32 dp bottom, so the
        // content clears the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(titleRes),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(R.string.scenario_ad_gate_subtitle),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Shown only when showToggle is true. When locked, the button is drawn but disabled,
            // so onClick cannot fire.
            if (showToggle) {
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = !locked,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                ) {
                    // Passes locked on to FeatureRow, the same flag that disables the button.
                    FeatureRow(locked)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Always shown and never disabled here, with price fed into the formatted string
            // resource as its argument.
            PrimaryButton(
                text = stringResource(R.string.scenario_ad_gate_upgrade_cta, price),
                onClick = onUpgrade
            )

            // Uses the same condition as the feature button, so the switch only appears alongside
            // it.
            if (showToggle) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the label take the leftover width and wrap, which keeps the
                    // switch at its natural size at the row's end.
                    Text(
                        text = stringResource(R.string.scenario_ad_gate_remember_toggle),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f)
                    )
                    // A controlled switch: checked comes from toggleChecked and onToggle receives
                    // the requested new value. Locked disables it like the feature button.
                    Switch(
                        checked = toggleChecked,
                        onCheckedChange = onToggle,
                        enabled = !locked
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.scenario_ad_gate_caption),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        }
    }
}
