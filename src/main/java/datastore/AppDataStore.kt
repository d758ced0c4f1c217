/*
 * Wraps a Preferences DataStore named by fileName. A corrupt file is replaced with empty
 * preferences, and on first use the same-named SharedPreferences file is migrated in.
 * updateBlocking applies an edit synchronously on the caller's thread.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

class AppDataStore(context: Context, val fileName: String) {
    private val threadLocal = ThreadLocal<Any?>()
    /**
     * Inside the handler, this is the AppDataStore instance, so corruption logs name this store's
     * fileName.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = fileName,
        corruptionHandler = ReplaceFileCorruptionHandler(DataStoreFactory(this)),
        produceMigrations = SharedPreferencesMigrations(fileName)
    )
    private val store = context.dataStore

    /**
     * runBlocking holds the calling thread until edit has committed transform's changes.
     */
    fun updateBlocking(transform: (MutablePreferences) -> Unit) {
        val result = runBlocking { store.edit { transform(it) } }
    }
}
