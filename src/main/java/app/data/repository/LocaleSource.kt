/*
 * Reads the stored language choice once from a preferences DataStore, returning "en" when no value
 * is saved.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.app.dttireland.selectedLanguageKey
import kotlinx.coroutines.flow.first

class LocaleSource(dataStore: DataStore<Preferences>) : RepositoryMarker {
    private val dataStore = dataStore

    suspend fun getLanguage(): String {
        val prefs = dataStore.data.first()
        return prefs[selectedLanguageKey] ?: "en"
    }
}
