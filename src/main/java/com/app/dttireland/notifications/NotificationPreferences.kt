package com.app.dttireland.notifications

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Persists notification schedule times, consent and send tracking in SharedPreferences.
 */
@Singleton
class NotificationPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        /**
         * Renaming the file or any key orphans stored values, and readers fall back to the
         * defaults.
         */
        private const val PREFS_NAME = "navigator_notification_prefs"

        private const val KEY_DAILY_CHALLENGE_HOUR   = "daily_challenge_hour"
        private const val KEY_DAILY_CHALLENGE_MINUTE = "daily_challenge_minute"
        private const val KEY_STREAK_REMINDER_HOUR   = "streak_reminder_hour"
        private const val KEY_STREAK_REMINDER_MINUTE = "streak_reminder_minute"
        private const val KEY_LAST_ACTIVE_AT         = "last_active_at"
        private const val KEY_RE_ENGAGEMENT_SENT_AT  = "re_engagement_sent_at"
        private const val KEY_NOTIF_DATE             = "notif_date"
        private const val KEY_NOTIF_COUNT            = "notif_count"
        /**
         * Written together with the daily count in recordNotificationSent.
         */
        private const val KEY_LAST_SENT_AT = "notif_last_sent_at"

        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"

        /**
         * 4 × 3,600,000 = 14,400,000 ms.
         */
        const val MIN_GAP_MS          = 4 * 3_600_000L
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
         */
        const val RE_ENGAGEMENT_COOLDOWN_MS = 7L * 24 * 60 * 60 * 1_000

        // ── Notification type keys ─────────────────────────────────────────
        const val TYPE_DAILY_CHALLENGE = "daily_challenge"
        /**
         * Type strings become part of a preference key through typeKey. Renaming one resets its
         * sent-today state.
         */
        const val TYPE_STREAK_REMINDER = "streak_reminder"
        const val TYPE_SPACED_REP      = "spaced_rep"
        const val TYPE_RE_ENGAGEMENT   = "re_engagement"

        // ── Defaults ──────────────────────────────────────────────────────────
        const val DEFAULT_DAILY_CHALLENGE_HOUR   = 8
        const val DEFAULT_DAILY_CHALLENGE_MINUTE = 30
        const val DEFAULT_STREAK_REMINDER_HOUR   = 19
        const val DEFAULT_STREAK_REMINDER_MINUTE = 30

        // ── Anti-spam ──────────────────────────────────────────────────────────
        /** Maximum notifications per calendar day across ALL types combined. */
        const val MAX_PER_DAY             = 2
        /** If the user opened the app within this window, skip re-engagement. */
        const val RECENT_OPEN_WINDOW_MS   = 2 * 3_600_000L        // 2 hours
    }

    /**
     * Lazy, so the preferences file is not opened until first access.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    // ── Streak/Daily Challenge time prefs ──────────────────────────────────────
    var dailyChallengeHour: Int
        get()      = prefs.getInt(KEY_DAILY_CHALLENGE_HOUR,   DEFAULT_DAILY_CHALLENGE_HOUR)
        set(value) { prefs.edit().putInt(KEY_DAILY_CHALLENGE_HOUR, value).apply() }

    var dailyChallengeMinute: Int
        get()      = prefs.getInt(KEY_DAILY_CHALLENGE_MINUTE, DEFAULT_DAILY_CHALLENGE_MINUTE)
        set(value) { prefs.edit().putInt(KEY_DAILY_CHALLENGE_MINUTE, value).apply() }

    var streakReminderHour: Int
        get()      = prefs.getInt(KEY_STREAK_REMINDER_HOUR,   DEFAULT_STREAK_REMINDER_HOUR)
        set(value) { prefs.edit().putInt(KEY_STREAK_REMINDER_HOUR, value).apply() }

    var streakReminderMinute: Int
        get()      = prefs.getInt(KEY_STREAK_REMINDER_MINUTE, DEFAULT_STREAK_REMINDER_MINUTE)
        set(value) { prefs.edit().putInt(KEY_STREAK_REMINDER_MINUTE, value).apply() }

    // If there is no stored preference yet, seed it from the user's onboarding choice.
    // Never overrides an explicit user choice.
    fun syncOnboardingConsent(notificationsEnabled: Boolean) {
        // Checks contains rather than the value, because getBoolean's default of true would hide
        // whether a choice was ever stored.
        if (!prefs.contains(KEY_NOTIFICATIONS_ENABLED)) {
            prefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, notificationsEnabled).apply()
        }
    }
    // ── Re-engagement ─────────────────────────────────────────────────────────
    /** Epoch-millis of the user's most recent activity. Used to skip re-engagement. */
    var lastActiveAt: Long
        get()      = prefs.getLong(KEY_LAST_ACTIVE_AT, 0L)
        set(value) { prefs.edit().putLong(KEY_LAST_ACTIVE_AT, value).apply() }

    /**
     * Read-only here and updated by recordNotificationSent. It stays 0 until the first send, so
     * the gap check passes.
     */
    val lastSentAt: Long
        get() = prefs.getLong(KEY_LAST_SENT_AT, 0L)

    /** Epoch-millis of the last re-engagement notification sent (for 7-day cooldown). */
    var reEngagementLastSentAt: Long
        get()      = prefs.getLong(KEY_RE_ENGAGEMENT_SENT_AT, 0L)
        set(value) { prefs.edit().putLong(KEY_RE_ENGAGEMENT_SENT_AT, value).apply() }

    // ── Daily cap ────────────────────────────────────────────────────────────
    /** True if [MAX_PER_DAY] notifications have already been sent today. */
    val isDailyCapReached: Boolean
        get() = getSentCountToday() >= MAX_PER_DAY

    /** True if the 7-day cooldown for re-engagement has not yet elapsed. */
    val isReEngagementOnCooldown: Boolean
        get() = System.currentTimeMillis() - reEngagementLastSentAt < RE_ENGAGEMENT_COOLDOWN_MS
    /**
     * Reads as true when nothing has been stored yet.
     */
    var notificationsEnabled: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
        set(value) { prefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, value).apply() }

    /** True if we sent any notification too recently (within MIN_GAP_MS). */
    val isTooSoonForNextNotification: Boolean
        get() = System.currentTimeMillis() - lastSentAt < MIN_GAP_MS

    // ── Daily send-count tracking ─────────────────────────────────────────────
    /**
     * Number of notifications already sent today.
     * Automatically resets to 0 at midnight (when the stored date changes).
     */
    fun getSentCountToday(): Int {
        // The date is a local ISO yyyy-MM-dd string. Once the day changes the strings differ and
        // the count reads as 0, with no reset write needed.
        val today = LocalDate.now().toString()
        val storedDate = prefs.getString(KEY_NOTIF_DATE, "") ?: ""
        return if (storedDate == today) prefs.getInt(KEY_NOTIF_COUNT, 0) else 0
    }

    /** Call this after every successful notification send. */
    fun recordNotificationSent() {
        // Same day comparison as getSentCountToday. A stored count of 2 from yesterday becomes 1
        // for today.
        val today = LocalDate.now().toString()
        val storedDate = prefs.getString(KEY_NOTIF_DATE, "") ?: ""
        val currentCount = if (storedDate == today) prefs.getInt(KEY_NOTIF_COUNT, 0) else 0
        // Date, count and timestamp go in one edit, so they stay paired. apply() updates memory at
        // once and writes to disk asynchronously.
        prefs.edit()
            .putString(KEY_NOTIF_DATE, today)
            .putInt(KEY_NOTIF_COUNT, currentCount + 1)
            .putLong(KEY_LAST_SENT_AT, System.currentTimeMillis())
            .apply()
    }

    // ── Per-type per-day rule ─────────────────────────────────────────────────
    /**
     * True if this notification [type] has already been sent today.
     */
    fun wasTypeSentToday(type: String): Boolean {
        // The empty default never equals a date string, so a type never sent reads as not sent.
        val today = LocalDate.now().toString()
        return prefs.getString(typeKey(type), "") == today
    }

    /** Mark that [type] was sent today (idempotent — safe to call multiple times). */
    fun markTypeSentToday(type: String) {
        // Overwrites the stored date with today's, so repeated calls on the same day store the
        // same value.
        prefs.edit().putString(typeKey(type), LocalDate.now().toString()).apply()
    }

    /** True if the user opened the app within [RECENT_OPEN_WINDOW_MS]. */
    fun wasAppOpenedRecently(): Boolean =
        System.currentTimeMillis() - lastActiveAt < RECENT_OPEN_WINDOW_MS

    /** The stored settings the start reads in one go to re-arm the reminders. */
    data class Snapshot(val notificationsEnabled: Boolean)

    fun loadAll(): Snapshot = Snapshot(notificationsEnabled = notificationsEnabled)

    // ── Helpers ───────────────────────────────────────────────────────────────
    private fun typeKey(type: String) = "notif_type_${type}_date"

}
