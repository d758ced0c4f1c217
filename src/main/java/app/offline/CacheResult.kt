package app.offline

/**
 * Outcome of OfflineCacheManager.preFetchAll: ok is false when nothing was fetched (not premium,
 * offline, or the question data failed); the image counts cover the distinct image URLs.
 */
data class CacheResult(
    val cachedImages: Int,
    val totalImages: Int,
    val ok: Boolean,
)
