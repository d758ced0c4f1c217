/*
 * Shows NotificationSettingsScreen on its own, with a NotificationSettingsViewModel built over
 * FirebaseUserRepo, NotificationScheduler and NotificationPreferences. It checks the reminders
 * switch, the time picker and the blocked-notifications banner against the stored preferences and
 * the alarms AlarmManager has scheduled. Alarms are read from Robolectric's shadow AlarmManager
 * and matched to DailyChallengeAlarmReceiver or StreakReminderAlarmReceiver by each
 * PendingIntent's component. Expected trigger times come from nextAt. permissionRequests counts
 * the screen's onRequestPermission calls, so the test can see a request without any system dialog.
 */
package com.app.dttireland.notifications

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.repository.FirebaseUserRepo
import app.notifications.screen.NotificationSettingsScreen
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The notification settings page: reminders switch, reminder times and the OS permission state. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = NotificationPreferences(app)
    private val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notificationManager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private var permissionRequests = 0

    // The view model over the same stores the app component gives it, handed to the screen directly.
    private lateinit var viewModel: NotificationSettingsViewModel

    @Before
    fun workManagerTestHost() {
        // Runs before every test, ahead of the scheduler and view model built in showScreen.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /**
     * Tests set prefs and the notification manager first and then call this, so the screen opens
     * on that state.
     */
    private fun showScreen() {
        viewModel = NotificationSettingsViewModel(
            FirebaseUserRepo(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), CoroutineScope(SupervisorJob())),
            NotificationScheduler(app, AlarmScheduler(app, prefs)),
            prefs,
            app,
        )
        compose.setContent {
            NotificationSettingsScreen(onBack = {}, onRequestPermission = { permissionRequests++ }, viewModel = viewModel)
        }
        compose.waitForIdle()
    }

    /**
     * Keeps only the alarms whose PendingIntent targets the given receiver class and returns their
     * trigger times; an empty list means no such alarm is scheduled.
     */
    private fun alarmTimes(receiver: Class<*>): List<Long> = alarmManager.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }
        .map { it.triggerAtTime }

    /**
     * Gives today at hour:minute with seconds and milliseconds zeroed, moved to tomorrow if that
     * time is now or already past. At 20:00, for example, nextAt(19, 30) gives 19:30 tomorrow,
     * while nextAt(21, 0) gives 21:00 today.
     */
    private fun nextAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis

    @Test
    fun theRemindersSwitchArmsBothAlarmsOrCancelsThem() {
        // Reminders start off, so the switch begins in the off position.
        prefs.notificationsEnabled = false
        showScreen()
        compose.onNode(isToggleable()).assertIsOff()

        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        compose.onNode(isToggleable()).assertIsOn()
        assertEquals(true, prefs.notificationsEnabled)
        // Switching on arms one alarm for each receiver at the default times: 08:30 for the daily
        // challenge and 19:30 for the streak reminder.
        assertEquals(listOf(nextAt(8, 30)), alarmTimes(DailyChallengeAlarmReceiver::class.java))
        assertEquals(listOf(nextAt(19, 30)), alarmTimes(StreakReminderAlarmReceiver::class.java))

        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertEquals(false, prefs.notificationsEnabled)
        // Switching off cancels both, leaving no scheduled alarm for either receiver.
        assertEquals(emptyList<Long>(), alarmTimes(DailyChallengeAlarmReceiver::class.java))
        assertEquals(emptyList<Long>(), alarmTimes(StreakReminderAlarmReceiver::class.java))
    }

    @Test
    fun aNewReminderTimeIsSavedShownAndArmed() {
        showScreen()
        // 19:30 is the streak reminder time shown by default, and clicking it opens the time
        // picker.
        compose.onNodeWithText("19:30").performClick()
        compose.waitForIdle()
        // The picker opens on the current time: 21 on the hour dial, then 00 on the minute dial.
        compose.onNodeWithContentDescription("21 hours").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Select minutes", substring = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("0 minutes").performClick()
        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("21:00").assertIsDisplayed()
        // The new time is saved, and the streak alarm is armed for it; the list holds only 21:00,
        // so the 19:30 alarm is gone.
        assertEquals(21, prefs.streakReminderHour)
        assertEquals(0, prefs.streakReminderMinute)
        assertEquals(listOf(nextAt(21, 0)), alarmTimes(StreakReminderAlarmReceiver::class.java))
    }

    @Test
    fun blockedNotificationsShowTheBannerAndSwitchingOnAsksForThePermission() {
        // With the system notification permission off, the screen shows the blocked banner.
        notificationManager.setNotificationsEnabled(false)
        prefs.notificationsEnabled = false
        showScreen()
        compose.onNodeWithText("Notifications are blocked for this app. Allow them in your device settings to get reminders.")
            .assertIsDisplayed()

        // Switching on while notifications are blocked calls onRequestPermission exactly once.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertEquals(1, permissionRequests)

        notificationManager.setNotificationsEnabled(true)
        // After the permission is granted, refreshSystemPermission is run on the UI thread so the
        // view model rereads it, and the Open settings action disappears.
        compose.runOnIdle { viewModel.refreshSystemPermission() }
        compose.onNodeWithText("Open settings").assertDoesNotExist()
    }
}
