/*
 * Runs OfflineCacheWorker through a hand-built WorkerFactory that shares the test's
 * EntitlementManager and OfflineCacheManager, so a test can change the tier and read the cache's
 * last_cached_at_ms stamp. Setup reports an internet-capable active network, writes a small PNG
 * into cacheDir and seeds Firestore with one category and two questions. One question's imageUrl
 * points to that file and the other to a file that does not exist. It then waits for the
 * entitlement manager to be ready. Work runs on a separate thread while the test thread pumps the
 * main looper, and the tests compare the stamp and the image counts for free and premium users.
 */
package com.app.dttireland.notifications

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.billing.EntitlementManager
import app.data.repository.FirebaseQuizRepository
import app.offline.OfflineCacheManager
import com.app.dttireland.dataStore
import com.app.dttireland.notifications.workers.OfflineCacheWorker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The offline cache worker: questions and their images are cached for premium users only. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineCacheWorkerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built over the app's DataStore and the Firestore and Auth singletons, so updateTier here
     * changes what the worker sees.
     */
    private val entitlementManager = EntitlementManager(app.dataStore, FirebaseFirestore.getInstance(), FirebaseAuth.getInstance())
    private val cacheManager = OfflineCacheManager(
        app, FirebaseQuizRepository(FirebaseFirestore.getInstance(), FirebaseAuth.getInstance()), entitlementManager
    )

    // The worker over the same stores the app component gives it, so the test can make the user premium.
    private val factory = object : WorkerFactory() {
        // Ignores workerClassName and always builds OfflineCacheWorker, which is the only worker
        // these tests build.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            OfflineCacheWorker(appContext, workerParameters, cacheManager, entitlementManager)
    }

    @Before
    fun onlineWithQuestionsAndImages() = runBlocking {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network NET_CAPABILITY_INTERNET, so a connectivity check reads it as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val image = File(app.cacheDir, "sign.png")
        // A 4x4 bitmap saved as PNG gives a real image file for q1's file URI.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val db = FirebaseFirestore.getInstance()
        db.collection("categories").document("road_signs").set(mapOf("title" to "Road signs")).await()
        db.collection("questions").document("q1").set(mapOf(
            "id" to "q1", "categoryId" to "road_signs", "text" to "What does this sign mean?",
            "options" to listOf(mapOf("id" to "a", "text" to "Stop"), mapOf("id" to "b", "text" to "Yield")),
            "correctOptionId" to "a", "imageUrl" to image.toURI().toString(),
        )).await()
        // q2's imageUrl names a file that is never written, so its image cannot be cached: 2
        // images in total, 1 cached.
        db.collection("questions").document("q2").set(mapOf(
            "id" to "q2", "categoryId" to "road_signs", "text" to "And this one?",
            "options" to listOf(mapOf("id" to "a", "text" to "Stop"), mapOf("id" to "b", "text" to "Yield")),
            "correctOptionId" to "b", "imageUrl" to File(app.cacheDir, "missing.png").toURI().toString(),
        )).await()
        // Waits for the entitlement state to load, so a later updateTier is not overwritten by the
        // initial load.
        entitlementManager.ready.await()
    }

    /** Off the main thread, as WorkManager runs workers; the main looper keeps delivering Firestore snapshots. */
    private fun <T> offMain(block: suspend () -> T): T {
        // The block runs on a fresh single thread; any exception it throws comes back from get
        // wrapped in an ExecutionException.
        val run = Executors.newSingleThreadExecutor().submit<T> { runBlocking { block() } }
        // The test thread polls for up to 10 seconds, idling the main looper every 20 ms so
        // callbacks posted there run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!run.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the block is still running when the deadline passes, this waits one more second and
        // then throws a TimeoutException.
        return run.get(1, TimeUnit.SECONDS)
    }

    private fun runWorker(): ListenableWorker.Result {
        val worker = TestListenableWorkerBuilder<OfflineCacheWorker>(app).setWorkerFactory(factory).build()
        return offMain { worker.doWork() }
    }

    /**
     * Reads 0 when the cache was never filled or has been cleared.
     */
    private fun lastCachedAt() = cacheManager.preferences.getLong("last_cached_at_ms", 0L)

    @Test
    fun freeUsersGetNoOfflineCache() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(0L, lastCachedAt())
    }

    @Test
    fun premiumUsersGetTheQuestionsAndTheirImagesCached() {
        // Premium is set before the worker runs; the free-tier test leaves the default tier in
        // place.
        runBlocking { entitlementManager.updateTier("premium") }

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertTrue(lastCachedAt() > 0L)
        // Fetches again only to read the counts: both questions carry an imageUrl, but only q1's
        // file exists.
        val result = offMain { cacheManager.preFetchAll() }
        assertEquals(2, result.totalImages)
        assertEquals(1, result.cachedImages)
    }

    @Test
    fun aFreshCacheIsNotFetchedAgainAndClearingItDropsTheStamp() {
        runBlocking { entitlementManager.updateTier("premium") }
        runWorker()
        val stamped = lastCachedAt()
        assertTrue(stamped > 0L)

        // A second run straight after the first leaves the stamp unchanged, so a fresh cache is
        // not fetched again.
        runWorker()
        assertEquals(stamped, lastCachedAt())

        // Clearing the cache resets the stamp to 0, which lets the next run fetch again.
        cacheManager.clearCache()
        assertEquals(0L, lastCachedAt())
    }
}
