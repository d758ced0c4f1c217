// Stand-in for Firebase Remote Config (not served here): values come from the defaults XML resource
// the app passes (<defaultsMap><entry><key/><value/></entry></defaultsMap>), read with the running
// Application's resources. There is no server: a fetch succeeds with nothing new and an activate
// applies nothing new, so reads answer the defaults (0, false, "" or 0.0 for a key with none).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.PerApplication
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: Context?) {
    private val defaults = HashMap<String, String>()

    /** Accepted as is: with no server, the fetch interval changes nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val read = HashMap<String, String>()
        val parser = checkNotNull(app) { "No running Application to read defaults from" }.resources.getXml(resourceId)
        try {
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "entry" -> { key = null; value = null }
                        "key" -> key = parser.nextText().trim()
                        "value" -> value = parser.nextText()
                    }
                    XmlPullParser.END_TAG -> if (parser.name == "entry" && key != null) read[key] = value ?: ""
                }
            }
        } finally {
            parser.close()
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(read)
        }
        return Tasks.forResult(null)
    }

    /** Nothing was fetched, so nothing new is applied: completes with false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** The fetch finds nothing new on the (absent) server: completes with false. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    @Synchronized
    private fun value(key: String): String? = defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = value(key)?.trim()?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = when (value(key)?.trim()?.lowercase()) {
        "true", "1", "yes", "on" -> true
        else -> false
    }

    companion object {
        private val instances = PerApplication { FirebaseRemoteConfig(it) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instances.get(PerApplication.currentApplication())
    }
}
