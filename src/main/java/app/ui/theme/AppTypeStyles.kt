package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp

/** The app's type scale, and the body style that follows the app language's script. */
object AppTypeStyles {
    // Material 3 sizes, with heavier headings and titles.
    private val base = Typography()

    val appTypography = Typography(
        displaySmall = base.displaySmall.copy(fontWeight = FontWeight.Bold),
        headlineLarge = base.headlineLarge.copy(fontWeight = FontWeight.Bold),
        headlineMedium = base.headlineMedium.copy(fontWeight = FontWeight.Bold),
        headlineSmall = base.headlineSmall.copy(fontWeight = FontWeight.Bold),
        titleLarge = base.titleLarge.copy(fontWeight = FontWeight.SemiBold),
        titleMedium = base.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        titleSmall = base.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        labelLarge = base.labelLarge.copy(fontWeight = FontWeight.SemiBold),
    )

    /**
     * bodyLarge for question and answer text. Urdu and Arabic script needs taller lines, and the
     * text direction follows the content so mixed-script answers lay out correctly.
     */
    @Composable
    fun urduAwareBodyStyle(): TextStyle {
        val body = MaterialTheme.typography.bodyLarge
        val language = LocalConfiguration.current.locales[0].language
        return if (language == "ur" || language == "ar") {
            body.copy(lineHeight = 34.sp, textDirection = TextDirection.Content)
        } else {
            body.copy(textDirection = TextDirection.Content)
        }
    }
}
