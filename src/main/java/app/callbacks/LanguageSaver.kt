/*
 * Saves the selected language tag to the preferences DataStore, reports whether it differs from
 * the last saved tag, applies it as the app-wide locale and then signals completion. A failed
 * write does not stop the later steps.
 */
package app.callbacks

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import com.app.dttireland.dataStore
import com.app.dttireland.selectedLanguageKey

internal class LanguageSaver(
  private val context: Context,
  private val onLanguageChanged: (String, String) -> Unit,
  private val onDone: () -> Unit,
  private val selectedLanguage: MutableState<String>,
  private val savedLanguage: MutableState<String>,
) {
  /**
   * Suspends only while the DataStore edit runs. The change callback, the locale switch and onDone
   * always run afterwards, in that order.
   */
  suspend fun save() {
    try {
      context.dataStore.edit { block ->
          block[selectedLanguageKey] = selectedLanguage.value
      }
    } catch (e: Exception) {
      // The failure is logged and not rethrown, so the UI still switches locale even if the choice
      // was not stored.
      Log.e(
        "LanguageSelection",
        "Failed to persist language '${selectedLanguage.value}': ${e.message}",
        e
      )
    }
    if (selectedLanguage.value != savedLanguage.value) {
      // Arguments are (old, new). savedLanguage is not updated here, so the caller must refresh
      // it.
      onLanguageChanged.invoke(savedLanguage.value, selectedLanguage.value)
    }
    AppCompatDelegate.setApplicationLocales(
      LocaleListCompat.forLanguageTags(selectedLanguage.value)
    )
    onDone()
  }
}
