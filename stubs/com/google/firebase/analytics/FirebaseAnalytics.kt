// Stand-in for Firebase Analytics (not served here): keeps every logged event with its parameters,
// one list per running Application, readable by tests; nothing is kept while collection is disabled.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle)

    private val logged = mutableListOf<Event>()

    @Volatile
    private var collectionEnabled = true

    /** The events logged so far, oldest first. */
    val events: List<Event>
        get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        synchronized(logged) { logged.add(Event(name, Bundle(params ?: Bundle.EMPTY))) }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instances = PerApplication { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instances.get(context.applicationContext ?: context)
    }
}
