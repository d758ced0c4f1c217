package app.data.repository

import app.fileevents.AppDataStore
import com.app.dttireland.SettingsStore
import kotlinx.coroutines.flow.first

class LocaleSource(dataStore: AppDataStore) : RepositoryMarker {
    private val dataStore = dataStore

    /**
     * Reads the current stored value once, falling back to "en" when none is stored.
     */
    suspend fun getLanguage(): String {
        val prefs = dataStore.data.first()
        return (prefs.get(SettingsStore.selectedLanguageKey) as String?) ?: "en"
    }
}
