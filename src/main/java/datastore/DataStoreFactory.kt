/*
 * Supplies the two callbacks that AppDataStore gives its preferences DataStore. One logs
 * corruption with the file name and process ID and returns empty preferences. The other builds the
 * migration list from the same-named SharedPreferences file.
 */
package datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

class DataStoreFactory(private val store: AppDataStore) : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences {
        Log.w(AppDataStore::class.simpleName, "CorruptionException in ${store.fileName} DataStore running in process ${Process.myPid()}", exception)
        // ReplaceFileCorruptionHandler writes this empty result over the corrupt file, so every
        // previously stored key is dropped.
        return emptyPreferences()
    }
}

class SharedPreferencesMigrations(private val fileName: String) : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        // There is exactly one migration, and it reads the SharedPreferences file whose name
        // equals the DataStore's fileName.
        return listOf(SharedPreferencesMigration(context, this.fileName))
    }
}
