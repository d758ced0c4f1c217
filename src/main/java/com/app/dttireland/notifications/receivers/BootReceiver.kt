/*
 * Reacts to the boot-completed broadcast by calling AlarmScheduler.scheduleAll, but only when
 * notifications are enabled; any other action is logged as a warning and ignored.
 */
package com.app.dttireland.notifications.receivers

import android.content.Context
import android.content.Intent
import android.util.Log
import com.app.dttireland.notifications.AlarmScheduler
import com.app.dttireland.notifications.NotificationPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Re-registers all alarms after a device reboot.
 *
 * Nothing is scheduled while notifications are disabled.
 */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject lateinit var alarmScheduler: AlarmScheduler
    @Inject lateinit var notifPrefs: NotificationPreferences

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base class injects alarmScheduler and notifPrefs in this call, so it
        // must run before either lateinit field is read, or that read throws
        // UninitializedPropertyAccessException.
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            Log.w(TAG, "Ignoring unexpected action: ${intent.action}")
            return
        }
        if (!notifPrefs.notificationsEnabled) return
        alarmScheduler.scheduleAll()
    }

    companion object { private const val TAG = "BootReceiver" }
}
