/*
 * Draws the last onboarding step as a scrolling area of header text and two cards, with the Accept
 * button fixed below it. The switches hold no state of their own: their values come in as
 * parameters and changes go out through callbacks, so a switch moves only when the caller feeds
 * back the new value. The screen's only local state is two visibility flags. A one-time effect
 * sets them 150 ms apart so that the cards enter one after the other. ConsentToggleRow draws the
 * choices, ConsentPrivacyRow the fixed statements and StepProgressIndicator the step dots.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R
import kotlinx.coroutines.delay

/**
 * Onboarding step 2 of 2: the analytics and reminders choices, what the app does with the data,
 * and Accept. The caller owns both choices and acts on Accept.
 */
@Composable
fun AdConsentScreen(
    analyticsEnabled: Boolean,
    remindersEnabled: Boolean,
    onAnalyticsChange: (Boolean) -> Unit,
    onRemindersChange: (Boolean) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags start false, so neither card is drawn on the first frame. They are kept with
    // plain remember, so they reset, and the entrance plays again, each time this composable
    // enters the composition anew.
    var showCard by remember { mutableStateOf(false) }
    var showPrivacy by remember { mutableStateOf(false) }
    // The Unit key never changes, so recompositions caused by toggling a choice do not restart the
    // sequence; leaving the composition cancels it.
    LaunchedEffect(Unit) {
        // Timeline: the choices card appears about 150 ms after entry and the privacy card about
        // 300 ms after entry.
        delay(150); showCard = true
        delay(150); showPrivacy = true
    }

    // The inner column below takes all the height left over, so SpaceBetween keeps the button
    // section at the bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight comes before verticalScroll, which gives the scroll area a bounded height;
        // the content scrolls while the button stays in view.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(20.dp))
            // The dots mark this as the second of two steps.
            StepProgressIndicator()
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.consent_step_indicator),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(Modifier.height(5.dp))
            Text(
                stringResource(R.string.consent_title),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.consent_subtitle),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
            // Below, the choices card slides up from 40 px below its resting place while fading
            // in, and the privacy card from 50 px.
            Spacer(Modifier.height(20.dp))

            // The two choices
            AnimatedVisibility(visible = showCard, enter = slideInVertically { 40 } + fadeIn()) {
                // Elevation is zero, so the card stands apart from the background by container
                // colour alone.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                ) {
                    // The row reports the new value through onAnalyticsChange; the switch shows
                    // analyticsEnabled, so it changes only after the caller updates that value.
                    ConsentToggleRow(
                        icon = Icons.Outlined.Analytics,
                        title = stringResource(R.string.consent_feature_analytics_title),
                        description = stringResource(R.string.consent_feature_analytics_desc),
                        checked = analyticsEnabled,
                        onCheckedChange = onAnalyticsChange,
                    )
                    // The 52 dp inset is 16 dp of row padding plus a 24 dp icon plus 12 dp of
                    // spacing, so the divider starts in line with the row text.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 52.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                    )
                    ConsentToggleRow(
                        icon = Icons.Outlined.Notifications,
                        title = stringResource(R.string.consent_feature_reminders_title),
                        description = stringResource(R.string.consent_feature_reminders_desc),
                        checked = remindersEnabled,
                        onCheckedChange = onRemindersChange,
                    )
                }
            }
            // This spacer is laid out even before the cards appear, so the header does not shift
            // when they animate in.
            Spacer(Modifier.height(12.dp))

            // What happens to the data
            AnimatedVisibility(visible = showPrivacy, enter = slideInVertically { 50 } + fadeIn()) {
                // This card uses the surfaceContainerLow colour, while the choices card uses
                // surfaceContainerLowest, so the two can be told apart.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                ) {
                    // The 20 dp padding belongs to this column, unlike the toggle rows, which pad
                    // themselves.
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        ConsentPrivacyRow(
                            icon = Icons.Outlined.Lock,
                            title = stringResource(R.string.consent_feature_no_data_title),
                            subtitle = stringResource(R.string.consent_feature_no_data_desc),
                        )
                        // This divider runs the full width because the column's own padding
                        // already insets it.
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                        )
                        ConsentPrivacyRow(
                            icon = Icons.Outlined.Shield,
                            title = stringResource(R.string.consent_feature_secure_title),
                            subtitle = stringResource(R.string.consent_feature_secure_desc),
                        )
                    }
                }
            }
            // The bottom spacer keeps the last card clear of the scroll area's end.
            Spacer(Modifier.height(16.dp))
        }

        // The button sits outside the scrolling column, so it stays on screen however far the
        // content scrolls.
        Column {
            // loading is always false here, and onContinue is called with no arguments, so the
            // caller must take both choices from its own state.
            PrimaryButton(
                text = stringResource(R.string.consent_accept),
                onClick = onContinue,
                loading = false,
            )
            // This spacer leaves a 40 dp gap below the button.
            Spacer(Modifier.height(40.dp))
        }
    }
}

/** One choice: icon, title, description and a switch. */
@Composable
fun ConsentToggleRow(
    icon: ImageVector,
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole row toggles, so the title is the switch's label for accessibility.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative; with a null description, accessibility services read the title
        // and switch state instead.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The weighted text column fills the space between the icon and the switch, so the switch
        // stays at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(2.dp))
            Text(
                description,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
        // A null onCheckedChange makes the switch display-only, so every tap, including one on the
        // switch, goes through the row's toggleable, which passes the inverted value to
        // onCheckedChange.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** One statement about the data: icon in a tinted circle, title and subtitle. */
@Composable
fun ConsentPrivacyRow(icon: ImageVector, title: String, subtitle: String) {
    // Unlike the toggle rows, these rows set no padding of their own.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The 40 dp circle holds a centred 20 dp icon, which leaves a 10 dp tinted ring on every
        // side.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // The icon's tint pairs with the circle's secondaryContainer background.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
        // The title and subtitle stack, with a 2 dp gap as in the toggle rows.
        Column {
            Text(title, style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(2.dp))
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    }
}

/** Two step dots: this is the second step, so the second dot is the wide active one. */
@Composable
private fun StepProgressIndicator() {
    // There are two dots, 8 dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Index 0 is an 8 by 8 dp dot and index 1 a 24 by 8 dp bar; CircleShape on that box rounds
        // the ends into a pill.
        repeat(2) { index ->
            val isActive = index == 1
            // Only the width and colour depend on isActive; the height is the same for both dots.
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .width(if (isActive) 24.dp else 8.dp)
                    .clip(CircleShape)
                    .background(
                        if (isActive) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.outlineVariant
                    ),
            )
        }
    }
}
