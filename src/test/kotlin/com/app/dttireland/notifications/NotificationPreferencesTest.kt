/*
 * Checks NotificationPreferences: the count of notifications sent today with its daily cap and
 * minimum gap, the per-type sent-today markers, and how onboarding consent is synced. Each test
 * starts with nothing sent today and builds its expectations from recordNotificationSent and
 * markTypeSentToday calls.
 */
package com.app.dttireland.notifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationPreferencesTest {
    private val prefs = NotificationPreferences(ApplicationProvider.getApplicationContext())

    @Test
    fun dailyCapAndGapFollowTheSendsOfToday() {
        assertFalse(prefs.isDailyCapReached)
        assertFalse(prefs.isTooSoonForNextNotification)

        // One send makes the next one too soon but leaves the cap open. The second send reaches
        // the cap, so the cap here is two per day.
        prefs.recordNotificationSent()
        assertEquals(1, prefs.getSentCountToday())
        assertTrue(prefs.isTooSoonForNextNotification)
        assertFalse(prefs.isDailyCapReached)

        prefs.recordNotificationSent()
        assertTrue(prefs.isDailyCapReached)
    }

    @Test
    fun typeSentTodayAndOnboardingConsentKeepTheFirstChoice() {
        assertFalse(prefs.wasTypeSentToday(NotificationPreferences.TYPE_DAILY_CHALLENGE))
        prefs.markTypeSentToday(NotificationPreferences.TYPE_DAILY_CHALLENGE)
        assertTrue(prefs.wasTypeSentToday(NotificationPreferences.TYPE_DAILY_CHALLENGE))
        // The markers are per type: the daily challenge marker does not count for the streak
        // reminder.
        assertFalse(prefs.wasTypeSentToday(NotificationPreferences.TYPE_STREAK_REMINDER))

        // The first synced value sticks, so a later true does not turn notifications back on.
        prefs.syncOnboardingConsent(false)
        prefs.syncOnboardingConsent(true)
        assertFalse(prefs.notificationsEnabled)
    }
}
