package notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.app.dttireland.MainActivity
import com.app.dttireland.R
import com.app.dttireland.notifications.NotificationPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Posts the app's reminders. Each notification type has its own channel, whose id is the type
 * key, so the user can mute one kind of reminder in the system settings.
 */
@Singleton
class NotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val channels = listOf(
        Triple(NotificationPreferences.TYPE_DAILY_CHALLENGE, R.string.notif_type_challenge_title, R.string.notif_type_challenge_desc),
        Triple(NotificationPreferences.TYPE_STREAK_REMINDER, R.string.notif_type_streak_title,    R.string.notif_type_streak_desc),
        Triple(NotificationPreferences.TYPE_SPACED_REP,      R.string.notif_type_spaced_title,    R.string.notif_type_spaced_desc),
        Triple(NotificationPreferences.TYPE_RE_ENGAGEMENT,   R.string.notif_type_study_title,     R.string.notif_type_study_desc),
    )

    /** Creating a channel that exists only updates its name and description, so repeat calls are safe. */
    fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannels(channels.map { (type, name, description) ->
            NotificationChannel(type, context.getString(name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                this.description = context.getString(description)
            }
        })
    }

    /**
     * Posts on the channel of [type]. Tapping opens MainActivity with the type as extra
     * notification_type. Nothing is posted while the app may not post notifications.
     */
    fun show(id: Int, title: String, body: String, type: String) {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // SINGLE_TOP delivers the tap to a running MainActivity through onNewIntent.
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("notification_type", type)
        val contentIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, type)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /** The daily challenge and streak reminder alarms post through here. */
    fun showDailyChallengeNotification(notificationId: Int, title: String, body: String, notificationType: String) =
        show(notificationId, title, body, notificationType)
}
