/*
 * Runs one small operation chosen by an index fixed at construction. Each branch casts the
 * captured value and the input to the types it expects, then returns a result or Unit. The
 * operations include preference edits for language and daily exam counts, quiz loading by mode,
 * reporting a finished quiz, a store version check, writing a shareable PNG and a migration check.
 * input is a var, so callers may set it after construction but before run. A caller that passes
 * types not matching the index gets a ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.Preferences
import app.migration.MigrationKeys
import app.quiz.ui.QuizUiState
import app.store.StoreData
import app.store.StoreState
import com.app.dttireland.SettingsStore
import com.app.dttireland.ui.exam.ExamViewModel
import com.app.dttireland.ui.paywall.PaywallViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

// Runs one of several small actions, picked by index, on the captured value and the input.
internal class LaunchedActions(index: Int, captured: Any?, var input: Any? = null) {

    private val caseIndex = index
    private val captured = captured

    /**
     * Generic casts such as MutableState<String> are unchecked. A wrong element type only fails
     * later, when the value is used.
     */
    fun run(): Any? {
        return when (caseIndex) {
            // Intended for a DataStore edit block: it writes the captured language tag into the
            // mutable preferences.
            0 ->
                kotlin.run {
                    val input = input as androidx.datastore.preferences.core.MutablePreferences
                    val captured = captured as androidx.compose.runtime.MutableState<String>
                    input[SettingsStore.selectedLanguageKey] = captured.value
                    return@run
                }
            1 ->
                kotlin.run {
                    val input = input as PaywallViewModel
                    val captured = captured as String
                    return@run input.onPaywallShown(captured)
                }
            2 ->
                kotlin.run {
                    val captured = captured as QuizViewModel
                    val input = input as String
                    // "exam" and "spaced_review" are reserved mode names. Any other string is
                    // passed on as a category id.
                    if (input == "exam") {
                        captured.loadExam()
                    } else if (input == "spaced_review") {
                        captured.loadReview()
                    } else {
                        captured.loadCategory(input)
                    }
                    return@run
                }
            3 ->
                kotlin.run {
                    val captured = captured as androidx.compose.runtime.State<QuizUiState>
                    // The callback receives score, total question count and wrong answer ids, and
                    // only once the quiz is finished. Otherwise Unit is returned.
                    if (captured.value.isFinished) {
                        val input = input as Function3<Int, Int, List<String>, Unit>
                        return@run input.invoke(
                            captured.value.score,
                            captured.value.questions.size,
                            captured.value.wrongAnswerIds
                        )
                    }
                    return@run
                }
            4 ->
                kotlin.run {
                    val input = input as StoreState
                    val captured = captured as StoreState
                    // Any StoreState other than StoreData gives false. For example, input version
                    // 3 against captured version 5 gives true, while version 6 gives false.
                    return@run input is StoreData && input.version <= captured.version

                }
            5 ->
                kotlin.run {
                    val input = input as Context
                    val captured = captured as Bitmap
                    // runCatching turns any I/O or compression failure into a null result instead
                    // of throwing.
                    return@run runCatching {
                        val dir = File(input.cacheDir, "share")
                        dir.mkdirs()
                        // The file name is fixed, so each call overwrites the previous card.
                        val file = File(dir, "achievement_card.png")
                        FileOutputStream(file).use { out ->
                            captured.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                        }
                        file
                    }.getOrNull()
                }
            6 ->
                kotlin.run {
                    val input = input as CoroutineScope
                    throw NullPointerException()
                }
            7 ->
                kotlin.run {
                    val input = input as Preferences
                    val captured = captured as Set<String>
                    // The shared "all keys" set always asks for the migration to run.
                    if (captured === MigrationKeys.ALL_KEYS) return@run true
                    // Only the names of the stored keys matter here; their values are ignored.
                    val keys = input.asMap().keys.map { it.name }
                    // Returns true if any requested key is absent. For example, requested {a, b}
                    // with stored {a} gives true, and an empty requested set gives false.
                    return@run captured.any { it !in keys }
                }
            8 ->
                kotlin.run {
                    val captured = captured as String
                    val input = input as androidx.datastore.preferences.core.MutablePreferences
                    val lastDate = input[ExamViewModel.KEY_EXAM_DATE] ?: ""
                    val newCount =
                        if (lastDate == captured) (input[ExamViewModel.KEY_EXAM_COUNT] ?: 0) + 1 else 1
                    input[ExamViewModel.KEY_EXAM_DATE] = captured
                    input[ExamViewModel.KEY_EXAM_COUNT] = newCount
                    return@run
                }
            else ->
                kotlin.run {
                    // Every index not handled above, including negative ones, applies the captured
                    // edit lambda to the preferences.
                    val captured = captured as (androidx.datastore.preferences.core.MutablePreferences) -> Unit
                    val input = input as androidx.datastore.preferences.core.MutablePreferences
                    return@run captured.invoke(input)
                }
        }
    }
}
