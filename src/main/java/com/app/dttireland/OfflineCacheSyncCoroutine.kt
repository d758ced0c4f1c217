package com.app.dttireland

/**
 * The start's one-time offline-cache run for a signed-in user: queues the immediate cache work (the
 * worker itself only caches for premium users).
 */
fun OfflineCacheSyncCoroutine(activity: MainActivity) {
    activity.notificationScheduler.triggerImmediateOfflineCache()
}
