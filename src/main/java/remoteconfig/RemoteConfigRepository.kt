package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote Config values for the app: defaults from R.xml.remote_config_defaults until a fetch. */
interface RemoteConfigRepository {
    val remoteConfig: FirebaseRemoteConfig
    suspend fun fetch()
    suspend fun activateAsync()
    suspend fun seedLocalCacheIfEmpty()
}
