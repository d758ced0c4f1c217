package app.fileevents

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's settings store (the `dataStore` of AppRoot.kt). One Hilt provider serves it both under
 * this type and as a plain DataStore<Preferences>.
 */
class AppDataStore(store: DataStore<Preferences>) : DataStore<Preferences> by store
