package remoteconfig

import android.util.Log

import com.app.dttireland.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class RemoteConfigFetcher(
    override val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigRepository {

    override suspend fun fetch() {
        try {
            remoteConfig.fetchAndActivate().await()
            Log.d("RemoteConfig", "Remote Config fetched and activated.")
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Failure is only logged, never rethrown, so callers continue with the currently
            // active or default values.
            Log.w("RemoteConfig", "Remote Config fetch failed, using defaults: ${e.message}")
        }
    }

    /** Makes the last fetched values active; a failure leaves the active values as they are. */
    override suspend fun activateAsync() {
        try {
            remoteConfig.activate().await()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.w("RemoteConfig", "Remote Config activate failed: ${e.message}")
        }
    }

    /** Sets the in-app defaults, which answer every key that no fetch has set. */
    override suspend fun seedLocalCacheIfEmpty() {
        try {
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.w("RemoteConfig", "Remote Config defaults failed: ${e.message}")
        }
    }
}
