package app.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.celebration.DttTopBar
import app.ui.celebration.SkeletonCard
import app.ui.celebration.SkeletonRow
import coil3.compose.AsyncImage
import com.app.dttireland.R
import com.app.dttireland.ui.profile.ProfileViewModel
import com.app.dttireland.ui.scenario.DrivingGrade

// Profile (route "profile"): the account, the driving grade from scenario mastery, settings and
// links, sign-out and account deletion.

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onAchievements: () -> Unit,
    onSignedOut: () -> Unit,
    onChangePassword: () -> Unit,
    onLanguage: () -> Unit,
    onRestartOnboarding: () -> Unit,
    onPaywall: () -> Unit,
    onHelpCentre: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onNotificationSettings: () -> Unit,
    onRateApp: () -> Unit,
    onPrivacyOptions: () -> Unit,
    onTermsOfService: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val darkMode by viewModel.darkModeEnabled.collectAsStateWithLifecycle(initialValue = false)
    val language by viewModel.currentLanguage.collectAsStateWithLifecycle(initialValue = null)
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // A deleted account starts over from the welcome screen (its local settings are gone too).
    LaunchedEffect(uiState.deleteSuccess) {
        if (uiState.deleteSuccess) onRestartOnboarding()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        DttTopBar(title = stringResource(R.string.nav_profile), showBack = true, onBack = onBack)
        if (uiState.isLoading && uiState.userName.isEmpty() && uiState.userEmail.isEmpty()) {
            ProfileLoadingSkeleton(Modifier.padding(horizontal = 20.dp))
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ProfileHeader(
                    name = uiState.userName,
                    email = uiState.userEmail,
                    provider = remember(uiState.userEmail) { viewModel.getSignInProviderLabel() },
                    photoUrl = remember(uiState.userEmail) { viewModel.getPhotoUrl() }
                )
                uiState.drivingGrade?.let { DrivingGradeCard(it) }

                SettingsGroup(stringResource(R.string.profile_section_settings)) {
                    SettingsToggleRow(
                        icon = Icons.Outlined.DarkMode,
                        title = stringResource(R.string.profile_dark_mode),
                        checked = darkMode,
                        onCheckedChange = { viewModel.setDarkMode(it) }
                    )
                    SettingsRow(
                        Icons.Outlined.Language,
                        stringResource(R.string.profile_language),
                        languageLabel(language),
                        onLanguage
                    )
                    SettingsRow(Icons.Outlined.Notifications, stringResource(R.string.notif_settings_title), null, onNotificationSettings)
                    // Only accounts with a password can change it.
                    if (remember(uiState.userEmail) { viewModel.isEmailPasswordUser() }) {
                        SettingsRow(Icons.Outlined.Lock, stringResource(R.string.chpwd_title), null, onChangePassword)
                    }
                }

                SettingsGroup(stringResource(R.string.profile_section_more)) {
                    SettingsRow(Icons.Outlined.EmojiEvents, stringResource(R.string.profile_achievements), null, onAchievements)
                    SettingsRow(Icons.Outlined.WorkspacePremium, stringResource(R.string.paywall_title), null, onPaywall)
                    SettingsRow(Icons.Outlined.Star, stringResource(R.string.profile_rate_app), null, onRateApp)
                    SettingsRow(Icons.Outlined.Refresh, stringResource(R.string.profile_restart_onboarding), null, onRestartOnboarding)
                }

                SettingsGroup(stringResource(R.string.profile_section_help)) {
                    SettingsRow(Icons.AutoMirrored.Outlined.HelpOutline, stringResource(R.string.help_title), null, onHelpCentre)
                    SettingsRow(Icons.Outlined.PrivacyTip, stringResource(R.string.privacy_title), null, onPrivacyPolicy)
                    SettingsRow(Icons.Outlined.Description, stringResource(R.string.tos_title), null, onTermsOfService)
                    SettingsRow(Icons.Outlined.Shield, stringResource(R.string.profile_privacy_options), null, onPrivacyOptions)
                }

                SettingsGroup(stringResource(R.string.profile_section_account)) {
                    SettingsRow(
                        Icons.AutoMirrored.Outlined.Logout,
                        stringResource(R.string.profile_sign_out),
                        null,
                        { showLogoutDialog = true }
                    )
                    SettingsRow(
                        Icons.Outlined.DeleteForever,
                        stringResource(R.string.profile_delete_confirm_btn),
                        null,
                        { showDeleteDialog = true },
                        destructive = true
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }

    if (showLogoutDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            icon = { Icon(Icons.AutoMirrored.Outlined.Logout, contentDescription = null, tint = MaterialTheme.colorScheme.primary) },
            title = { Text(stringResource(R.string.profile_logout_dialog_title), fontWeight = FontWeight.Bold) },
            text = { Text(stringResource(R.string.profile_logout_dialog_body)) },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    viewModel.signOut()
                    onSignedOut()
                }) { Text(stringResource(R.string.profile_sign_out)) }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog = false }) { Text(stringResource(R.string.common_cancel)) }
            }
        )
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            icon = { Icon(Icons.Outlined.DeleteForever, contentDescription = null, tint = MaterialTheme.colorScheme.error) },
            title = { Text(stringResource(R.string.profile_delete_dialog_title), fontWeight = FontWeight.Bold) },
            text = { Text(stringResource(R.string.profile_delete_dialog_body)) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.deleteAccount()
                }) {
                    Text(stringResource(R.string.profile_delete_confirm_btn), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text(stringResource(R.string.common_cancel)) }
            }
        )
    }

    uiState.error?.let { message ->
        @Suppress("UNCHECKED_CAST")
        val clearError = remember(viewModel) { ClearErrorAction(viewModel, 0) as () -> Unit }
        AlertDialog(
            onDismissRequest = clearError,
            title = { Text(stringResource(R.string.common_error)) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = clearError) { Text(stringResource(R.string.common_ok)) } }
        )
    }
}

/** The display name of a saved language code; no code (or an unknown one) reads as English. */
@Composable
private fun languageLabel(code: String?): String = stringResource(
    when (code) {
        "ar" -> R.string.lang_label_ar
        "ur" -> R.string.lang_label_ur
        "pl" -> R.string.lang_label_pl
        "ro" -> R.string.lang_label_ro
        "uk" -> R.string.lang_label_uk
        "pt" -> R.string.lang_label_pt
        "ga" -> R.string.lang_label_ga
        else -> R.string.lang_label_en
    }
)

/** Photo (or the name's initial), name, email and how the user signs in. */
@Composable
private fun ProfileHeader(name: String, email: String, provider: String, photoUrl: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Text(
                (name.ifBlank { email }).take(1).uppercase(),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            if (photoUrl != null) {
                AsyncImage(
                    model = photoUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                name.ifBlank { stringResource(R.string.profile_no_name) },
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )
            if (email.isNotBlank()) {
                Text(email, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            SettingsInfoRow(Icons.Outlined.VerifiedUser, stringResource(R.string.profile_signed_in_with), provider)
        }
    }
}

/** The hazard-perception grade, worked out from the user's scenario mastery. */
@Composable
private fun DrivingGradeCard(grade: DrivingGrade) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(Icons.Outlined.Speed, contentDescription = null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.profile_driving_grade),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                )
                if (grade == DrivingGrade.NONE) {
                    Text(
                        stringResource(R.string.profile_driving_grade_none),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                }
            }
            Text(
                grade.label,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold),
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
    }
}

/** A small icon with a "title: value" line. */
@Composable
fun SettingsInfoRow(icon: ImageVector, title: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(
            "$title: $value",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun SettingsGroup(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            title,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.primary
        )
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
        ) {
            Column { content() }
        }
    }
}

@Composable
private fun SettingsRow(
    icon: ImageVector,
    title: String,
    value: String?,
    onClick: () -> Unit,
    destructive: Boolean = false
) {
    val color = if (destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Icon(icon, contentDescription = null, tint = if (destructive) color else MaterialTheme.colorScheme.primary)
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge, color = color)
        if (value != null) {
            Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Icon(
            Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}

@Composable
private fun SettingsToggleRow(
    icon: ImageVector,
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}

/** Shimmer placeholders while the profile loads. */
@Composable
private fun ProfileLoadingSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Spacer(Modifier.height(8.dp))
        SkeletonCard(metricsHeight = 64.dp)
        repeat(6) { SkeletonRow(showLeading = true) }
    }
}
