// Stand-in helper for the Firebase stand-ins (not served here): holds one instance for the running
// Application, so a new Application (as each Robolectric test makes) starts with fresh state.
package com.google.firebase.analytics

import android.content.Context

internal class PerApplication<T>(private val create: (Context?) -> T) {
    private var app: Context? = null
    private var instance: T? = null

    @Synchronized
    fun get(app: Context?): T {
        val current = instance
        if (current != null && this.app === app) return current
        return create(app).also { this.app = app; instance = it }
    }

    companion object {
        /** The Application of this process, or null when no Android runtime is running. */
        fun currentApplication(): Context? =
            runCatching {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            }.getOrNull()
    }
}
