package app.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import com.app.dttireland.analyticsConsentKey
import com.app.dttireland.dataStore
import com.app.dttireland.notificationsConsentKey
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.onboardingCompleteKey
import kotlinx.coroutines.CoroutineScope

/**
 * The consent step's save (launched by LoginRedirectAction): onboarding is complete, with the two
 * choices as they are when this runs; the reminders choice is also the notification preference.
 */
class ViewModelCoroutine(
    private val context: Context,
    private val notificationsConsent: MutableState<Boolean>,
    private val analyticsConsent: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NotificationPreferences(context).notificationsEnabled = notificationsConsent.value
        context.dataStore.edit { preferences ->
            preferences[onboardingCompleteKey] = true
            preferences[notificationsConsentKey] = notificationsConsent.value
            preferences[analyticsConsentKey] = analyticsConsent.value
        }
    }
}
