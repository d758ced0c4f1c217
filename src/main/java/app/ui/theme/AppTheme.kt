/*
 * Builds the app's Material 3 light and dark colour schemes from ThemeColors and provides a
 * composable that applies one of them. ApplyTheme picks the scheme from its darkTheme flag and
 * sets the status-bar icon colour on the hosting Activity's window after composition. It then
 * wraps the content in MaterialTheme with the app's typography and shapes. The two schemes are
 * top-level values, built once and shared by every call.
 */
package app.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Every slot named here is set from ThemeColors; any slot not named keeps the default from
 * lightColorScheme.
 */
val LightColorScheme = lightColorScheme(
    primary = ThemeColors.primaryLight,
    onPrimary = ThemeColors.onPrimaryLight,
    primaryContainer = ThemeColors.primaryContainerLight,
    onPrimaryContainer = ThemeColors.onPrimaryContainerLight,
    secondary = ThemeColors.secondaryLight,
    onSecondary = ThemeColors.onSecondaryLight,
    secondaryContainer = ThemeColors.secondaryContainerLight,
    onSecondaryContainer = ThemeColors.onSecondaryContainerLight,
    tertiary = ThemeColors.tertiaryLight,
    onTertiary = ThemeColors.onTertiaryLight,
    tertiaryContainer = ThemeColors.tertiaryContainerLight,
    onTertiaryContainer = ThemeColors.onTertiaryContainerLight,
    error = ThemeColors.errorLight,
    onError = ThemeColors.onErrorLight,
    errorContainer = ThemeColors.errorContainerLight,
    onErrorContainer = ThemeColors.onErrorContainerLight,
    background = ThemeColors.backgroundLight,
    onBackground = ThemeColors.onBackgroundLight,
    surface = ThemeColors.surfaceLight,
    onSurface = ThemeColors.onSurfaceLight,
    surfaceVariant = ThemeColors.surfaceVariantLight,
    onSurfaceVariant = ThemeColors.onSurfaceVariantLight,
    surfaceTint = ThemeColors.surfaceTintLight,
    outline = ThemeColors.outlineLight,
    outlineVariant = ThemeColors.outlineVariantLight,
    inverseSurface = ThemeColors.inverseSurfaceLight,
    inverseOnSurface = ThemeColors.inverseOnSurfaceLight,
    inversePrimary = ThemeColors.inversePrimaryLight,
    surfaceContainerLowest = ThemeColors.surfaceContainerLowestLight,
    surfaceContainerLow = ThemeColors.surfaceContainerLowLight,
    surfaceContainer = ThemeColors.surfaceContainerLight,
    surfaceContainerHigh = ThemeColors.surfaceContainerHighLight,
    surfaceContainerHighest = ThemeColors.surfaceContainerHighestLight,
)

/**
 * Mirrors LightColorScheme slot for slot with the Dark colours; slots not named fall back to the
 * darkColorScheme defaults.
 */
val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.primaryDark,
    onPrimary = ThemeColors.onPrimaryDark,
    primaryContainer = ThemeColors.primaryContainerDark,
    onPrimaryContainer = ThemeColors.onPrimaryContainerDark,
    secondary = ThemeColors.secondaryDark,
    onSecondary = ThemeColors.onSecondaryDark,
    secondaryContainer = ThemeColors.secondaryContainerDark,
    onSecondaryContainer = ThemeColors.onSecondaryContainerDark,
    tertiary = ThemeColors.tertiaryDark,
    onTertiary = ThemeColors.onTertiaryDark,
    tertiaryContainer = ThemeColors.tertiaryContainerDark,
    onTertiaryContainer = ThemeColors.onTertiaryContainerDark,
    error = ThemeColors.errorDark,
    onError = ThemeColors.onErrorDark,
    errorContainer = ThemeColors.errorContainerDark,
    onErrorContainer = ThemeColors.onErrorContainerDark,
    background = ThemeColors.backgroundDark,
    onBackground = ThemeColors.onBackgroundDark,
    surface = ThemeColors.surfaceDark,
    onSurface = ThemeColors.onSurfaceDark,
    surfaceVariant = ThemeColors.surfaceVariantDark,
    onSurfaceVariant = ThemeColors.onSurfaceVariantDark,
    surfaceTint = ThemeColors.surfaceTintDark,
    outline = ThemeColors.outlineDark,
    outlineVariant = ThemeColors.outlineVariantDark,
    inverseSurface = ThemeColors.inverseSurfaceDark,
    inverseOnSurface = ThemeColors.inverseOnSurfaceDark,
    inversePrimary = ThemeColors.inversePrimaryDark,
    surfaceContainerLowest = ThemeColors.surfaceContainerLowestDark,
    surfaceContainerLow = ThemeColors.surfaceContainerLowDark,
    surfaceContainer = ThemeColors.surfaceContainerDark,
    surfaceContainerHigh = ThemeColors.surfaceContainerHighDark,
    surfaceContainerHighest = ThemeColors.surfaceContainerHighestDark,
)

@Composable
fun ApplyTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // The caller decides darkTheme; nothing here reads the system setting.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    val view = LocalView.current
    // Skipped in layout previews, where the view has no real Activity window to change.
    if (!view.isInEditMode) {
        // Remembers a lambda, not a window, keyed on view and darkTheme, so a new lambda is built
        // only when either of them changes.
        val window = remember(view, darkTheme) {
            {
                // Dark status-bar icons on the light theme, light icons on the dark theme.
                val activity = view.context as? Activity
                // A context that is not an Activity, such as a wrapper, leaves the status bar
                // untouched.
                if (activity != null) {
                    WindowCompat.getInsetsController(activity.window, view).isAppearanceLightStatusBars = !darkTheme
                }
            }
        }
        // SideEffect runs the lambda after every successful composition, so the window changes
        // only once the UI is applied; calling it directly during composition would touch the
        // window even when that composition is discarded.
        SideEffect(window)
    }

    // Typography and shapes come from AppTypeStyles and AppShapes and stay the same whatever
    // darkTheme is.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypeStyles.appTypography,
        shapes = AppShapes.appShapes,
        content = content
    )
}
