/*
 * Loads every question image through Coil's shared image loader so the images end up in its
 * caches, but only for premium users on a network with internet access. preFetchAll reads the
 * current category list, then each category's questions, and gathers the distinct image URLs. It
 * loads each URL, counts the successes and reports the result in a CacheResult. clearCache undoes
 * this by emptying that loader's memory and disk caches. Both methods share one private
 * SharedPreferences file that holds the time of the last successful pre-fetch.
 */
package app.offline

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.util.Log
import app.billing.EntitlementManager
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.data.repository.FirebaseQuizRepository
import app.data.repository.QuizRepository
import app.util.QuizHelpers

class OfflineCacheManager(
    val appContext: Context,
    val repository: QuizRepository,
    val connectionState: EntitlementManager,
) {

    /**
     * Opened on first use, so building the manager touches no storage; both preFetchAll and
     * clearCache write the last-cached stamp through it.
     */
    val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    suspend fun preFetchAll(): CacheResult {
        // Non-premium users get a zero, not-ok result without any network or repository work.
        if (!connectionState.isPremium.value) {
            return CacheResult(0, 0, false)
        }
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val caps = cm.getNetworkCapabilities(activeNetwork)
        // The device counts as online only when the active network reports internet capability;
        // with no active network the capabilities are null, which counts as offline.
        val isOnline = caps?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (!isOnline) return CacheResult(0, 0, false)

        return try {
            val firestoreRepo = repository as FirebaseQuizRepository
            // first() takes only the current emission, so this run never sees later changes to the
            // categories or questions.
            val categories = firestoreRepo.getCategories().first()

            val allUrls = mutableListOf<String>()
            for (category in categories) {
                val questions = repository.getQuestions(category.id).first()

                for (question in questions) {
                    question.imageUrl?.let { allUrls.add(it) }
                }
            }

            // A URL shared by several questions is loaded only once and counted once.
            val uniqueUrls = allUrls.distinct()
            val imageLoader = SingletonImageLoader.get(appContext)
            val failedUrls = mutableListOf<String>()
            var succeeded = 0

            for (url in uniqueUrls) {
                try {
                    val req = ImageRequest.Builder(appContext).data(url).build()
                    // A failed load comes back as an ErrorResult rather than an exception.
                    val result = imageLoader.execute(req)
                    if (result is ErrorResult) throw result.throwable
                    succeeded++
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failedUrls.add(url)
                    Log.w(TAG, "preFetchAll: image pre-fetch failed for $url: ${e.message}")
                }
            }

            if (failedUrls.isNotEmpty()) {
                // uniqueUrls cannot be empty here, because each failed URL came from it. Example:
                // 3 failures out of 10 gives 0.3, which is above 0.2, so the exception is also
                // reported; 2 out of 10 gives exactly 0.2, so only the warning is logged.
                val failRate = failedUrls.size.toFloat() / uniqueUrls.size
                Log.w(TAG, "preFetchAll: ${failedUrls.size}/${uniqueUrls.size} images failed")
                if (failRate > 0.2f) {
                    QuizHelpers.logException(
                        Exception("OfflineCacheManager: ${failedUrls.size}/${uniqueUrls.size} image pre-fetch failures")
                    )
                }
            }

            // Stamped whenever categories and questions were read, even if some or all images
            // failed or there were no images at all.
            preferences.edit().putLong(KEY_LAST_CACHED_AT, System.currentTimeMillis()).apply()
            // totalImages counts the distinct URLs tried, failed ones included.
            CacheResult(
                cachedImages = succeeded,
                totalImages = uniqueUrls.size,
                ok = true,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reached when reading categories or questions throws; no stamp is written on this
            // path.
            Log.e(TAG, "preFetchAll: ❌ Firestore data fetch failed — ${e.message}", e)
            QuizHelpers.logException(e)
            CacheResult(0, 0, false)
        }
    }

    /**
     * Drops the cached images (Coil's memory and disk caches) and the last-cached stamp, so the
     * next premium run fetches everything again.
     */
    fun clearCache() {
        val imageLoader = SingletonImageLoader.get(appContext)
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
        preferences.edit().remove(KEY_LAST_CACHED_AT).apply()
    }

    companion object {
        private const val TAG = "OfflineCacheManager"
        private const val PREFS_NAME = "navigator_offline_cache_prefs"
        private const val KEY_LAST_CACHED_AT = "last_cached_at_ms"
    }
}
