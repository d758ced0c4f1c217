/*
 * Flow catch handler that logs the failure and emits false as a fallback value.
 */
package app.flow

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.darkModeFallbackHandler(t: Throwable) {
    Log.e("ProfileViewModel", "darkModeEnabled: DataStore read failed — defaulting to false", t)
    emit(false)
}
