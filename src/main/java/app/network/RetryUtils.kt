/*
 * Runs a suspending operation and retries it after failures that look transient, waiting a
 * jittered, exponentially growing delay between attempts. retry passes fixed settings to
 * retryWithBackoff, which sorts each exception, rethrows it when it is permanent or attempts run
 * out, and otherwise sleeps and doubles the delay up to a cap.
 */
package app.network

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestoreException
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay

/** Retry helpers for suspend operations with exponential backoff. */
object RetryUtils {

    /**
     * maxAttempts includes the first call, so a value of 1 or less never retries.
     */
    suspend fun <T> retryWithBackoff(
        maxAttempts: Int,
        initialDelayMs: Long,
        maxDelayMs: Long,
        operation: suspend () -> T,
    ): T {
        var currentDelay = initialDelayMs
        var attempt = 0
        while (true) {
            attempt++
            try {
                return operation()
            } catch (e: Exception) {
                // Only these Firestore codes and IOException count as transient; any other
                // exception is rethrown at once.
                val transient =
                    when (e) {
                        is FirebaseFirestoreException ->
                            when (e.code) {
                                FirebaseFirestoreException.Code.UNAVAILABLE,
                                FirebaseFirestoreException.Code.DEADLINE_EXCEEDED,
                                FirebaseFirestoreException.Code.RESOURCE_EXHAUSTED,
                                FirebaseFirestoreException.Code.INTERNAL,
                                FirebaseFirestoreException.Code.ABORTED -> true
                                else -> false
                            }
                        is IOException -> true
                        else -> false
                    }
                if (attempt >= maxAttempts || !transient) throw e

                // ±25% jitter around the backoff delay.
                val jitter = ((Math.random() * 2 - 1) * (currentDelay * 0.25)).toLong()
                // The 1 ms floor keeps the wait positive; a 500 ms base waits between 375 and 625
                // ms.
                val jitteredDelay = max(1L, jitter + currentDelay)
                Log.w(
                    "NetworkUtils",
                    "Transient error on attempt $attempt/$maxAttempts, retrying in ${jitteredDelay}ms: " +
                        e.message,
                )
                delay(jitteredDelay)
                // With retry's settings the waits are about 500 then 1000 ms, so the 8 s cap is
                // never reached.
                currentDelay = min(currentDelay * 2, maxDelayMs)
            }
        }
    }

    suspend fun <T> retry(operation: suspend () -> T): T =
        retryWithBackoff<T>(
            maxAttempts = 3,
            initialDelayMs = 500L,
            maxDelayMs = 8_000L,
            operation = operation,
        )

}
