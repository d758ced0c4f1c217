/*
 * Quiz helpers: crash reporting that skips cancellations, choosing a question's translated text
 * for a language code, and turning a category key into a label for display. The functions share no
 * state and can be called in any order. localizeQuestion only builds a new value and never changes
 * its input. categoryDisplayName reads string resources, so it can only be called during
 * composition.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

/**
 * The app's functions of QuizHelpers.kt. That file also holds copies of library internals that do
 * not compile, so it stays out of the build (tools/left-out.txt) and these are built from here.
 */
object QuizHelpers {
    /**
     * Kotlin coroutine cancellation throws this same java.util.concurrent.CancellationException
     * type, so a cancelled job is not recorded as a crash, while every other throwable is
     * recorded.
     */
    @JvmStatic
    fun logException(throwable: Throwable) {
        if (throwable !is CancellationException) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * Each of ar, pl, ro, pt, uk and ur falls back field by field: a null or blank translation
     * keeps the base text for that field alone. With "pl", an empty textPl and a filled
     * explanationPl, the base question text is kept and the explanation is shown in Polish. Any
     * other code returns the same instance unchanged.
     */
    @JvmStatic
    fun localizeQuestion(question: Question, language: String): Question = when (language) {
        "ar" -> {
            val localizedText = question.textAr.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationAr.takeIf { !it.isNullOrBlank() } ?: question.explanation
            // Only the question text, the explanation and each option's text are replaced. Every
            // other field of the question and its options keeps its value, and the options keep
            // their order.
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textAr.takeIf { !it.isNullOrBlank() } ?: option.text
                    // Each option falls back on its own, so one question can mix translated and
                    // base option texts.
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        "pl" -> {
            val localizedText = question.textPl.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationPl.takeIf { !it.isNullOrBlank() } ?: question.explanation
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textPl.takeIf { !it.isNullOrBlank() } ?: option.text
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        "ro" -> {
            val localizedText = question.textRo.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationRo.takeIf { !it.isNullOrBlank() } ?: question.explanation
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textRo.takeIf { !it.isNullOrBlank() } ?: option.text
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        "pt" -> {
            val localizedText = question.textPt.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationPt.takeIf { !it.isNullOrBlank() } ?: question.explanation
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textPt.takeIf { !it.isNullOrBlank() } ?: option.text
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        "uk" -> {
            val localizedText = question.textUk.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationUk.takeIf { !it.isNullOrBlank() } ?: question.explanation
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textUk.takeIf { !it.isNullOrBlank() } ?: option.text
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        "ur" -> {
            val localizedText = question.textUr.takeIf { !it.isNullOrBlank() } ?: question.text
            val localizedExplanation = question.explanationUr.takeIf { !it.isNullOrBlank() } ?: question.explanation
            question.copy(
                text = localizedText,
                options = question.options.map { option ->
                    val localizedOption = option.textUr.takeIf { !it.isNullOrBlank() } ?: option.text
                    option.copy(text = localizedOption)
                },
                explanation = localizedExplanation,
            )
        }
        else -> question
    }

    /**
     * Eight known keys map to translated names. Any other key is split on underscores and each
     * word is given an uppercase first letter, so "night_driving" becomes "Night Driving". A
     * doubled underscore leaves an empty word, which shows up as two spaces in a row.
     */
    @JvmStatic
    @Composable
    fun categoryDisplayName(raw: String): String {
        return when (raw) {
            "hazard_awareness" -> stringResource(R.string.category_name_hazard_awareness)
            "vehicle_mechanics" -> stringResource(R.string.category_name_vehicle_mechanics)
            "traffic_lights" -> stringResource(R.string.category_name_traffic_lights)
            "speed_limits" -> stringResource(R.string.category_name_speed_limits)
            "road_signs" -> stringResource(R.string.category_name_road_signs)
            "first_aid" -> stringResource(R.string.category_name_first_aid)
            "rules_of_road" -> stringResource(R.string.category_name_rules_of_road)
            "environment" -> stringResource(R.string.category_name_environment)
            else -> raw.split("_").joinToString(" ") { word ->
                word.replaceFirstChar { it.uppercase() }
            }
        }
    }
}
