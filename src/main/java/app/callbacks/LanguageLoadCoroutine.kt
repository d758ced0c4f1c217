/*
 * Reads the saved language code from the data store and stores it in both the selected and saved
 * states. When the key is missing or the read throws, it uses "en". It then reveals the screen's
 * sections one after another by setting visibility flags, with short delays between them. The
 * class is itself a suspend function over a CoroutineScope, so it can run as the body of a
 * launched effect, and it never uses that scope.
 */
package app.callbacks

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.app.dttireland.getDataStore
import com.app.dttireland.selectedLanguageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal class LanguageLoadCoroutine(
    private val context: Context,
    private val selectedLanguage: MutableState<Any?>,
    private val savedLanguage: MutableState<Any?>,
    private val showHeader: MutableState<Boolean>,
    private val showSelector: MutableState<Boolean>,
    private val enablePersonalisation: MutableState<Boolean>,
    private val showDescription: MutableState<Boolean>,
    private val showLanguageButton: MutableState<Boolean>,
    private val showArabic: MutableState<Boolean>,
    private val showConfirmButton: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var existing = "en"
        try {
            val prefs = context.getDataStore().data.first()
            // Only the first emission of the data store flow is read, so later changes to the
            // saved language are not picked up here.
            existing = prefs[selectedLanguageKey] ?: existing
        } catch (e: Exception) {
            Log.e("LanguageSelection", "Failed to read saved language \u2014 defaulting to 'en': " + e.message, e)
        }
        // Both states get the same value, so the current selection starts out equal to what is
        // saved.
        selectedLanguage.value = existing
        savedLanguage.value = existing

        // There is 120 ms before the header and 80 ms before each later flag, so isVisible becomes
        // true about 120 + 7 × 80 = 680 ms after the language is set.
        delay(120) // Extra delay before animations
        showHeader.value = true
        delay(80)
        showSelector.value = true
        delay(80)
        enablePersonalisation.value = true
        delay(80)
        showDescription.value = true
        delay(80)
        showLanguageButton.value = true
        delay(80)
        showArabic.value = true
        delay(80)
        showConfirmButton.value = true
        delay(80)
        isVisible.value = true
    }
}
