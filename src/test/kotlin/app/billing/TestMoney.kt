package app.billing

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The money singletons as the app's component builds them, on a DataStore of the test's own. */
class TestMoney {
    val context: Application = ApplicationProvider.getApplicationContext()
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/money-${System.nanoTime()}.preferences_pb") }
    val analytics = AnalyticsTracker(FirebaseAnalytics.getInstance(context))
    val entitlement = EntitlementManager(dataStore, FirebaseFirestore.getInstance(), FirebaseAuth.getInstance())
    val billing = BillingManager(context, entitlement, analytics)

    fun loggedEvents(name: String) = analytics.analytics.events.filter { it.name == name }
}

/** Runs the main looper and waits (background work included) until [done] holds; the first DataStore use in a sandbox loads slowly. */
fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
