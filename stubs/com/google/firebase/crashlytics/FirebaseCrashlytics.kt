// Stand-in for Firebase Crashlytics (not served here): keeps what is recorded (exceptions, log
// lines, custom keys, user id) for the running Application, readable by tests; nothing is sent.
package com.google.firebase.crashlytics

import com.google.firebase.analytics.PerApplication

class FirebaseCrashlytics private constructor() {
    private val exceptions = mutableListOf<Throwable>()
    private val logLines = mutableListOf<String>()
    private val keys = LinkedHashMap<String, String>()

    @Volatile
    private var user: String? = null

    val userId: String?
        get() = user

    val recordedExceptions: List<Throwable>
        get() = synchronized(this) { exceptions.toList() }

    val logs: List<String>
        get() = synchronized(this) { logLines.toList() }

    val customKeys: Map<String, String>
        get() = synchronized(this) { LinkedHashMap(keys) }

    @Synchronized
    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    @Synchronized
    fun log(message: String) {
        logLines.add(message)
    }

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun setUserId(identifier: String) {
        user = identifier
    }

    companion object {
        private val instances = PerApplication { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instances.get(PerApplication.currentApplication())
    }
}
