package remoteconfig

import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.tasks.await

class RemoteConfigFetcher(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigRepository {

    override suspend fun fetch() {
        try {
            remoteConfig.fetchAndActivate().await()
            Log.d("RemoteConfig", "Remote Config fetched and activated.")
        } catch (e: Throwable) {
            // Failure is only logged, never rethrown, so callers continue with the currently
            // active or default values.
            Log.w("RemoteConfig", "Remote Config fetch failed, using defaults: ${e.message}")
        }
    }
}
