package app.rating

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.registerVerifiedLearner
import com.app.dttireland.DttIrelandApplication
import com.app.dttireland.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app review prompt from the app's start: each return to the app is a session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RatingPromptJobTest {
    private val app: DttIrelandApplication = ApplicationProvider.getApplicationContext()

    /** Runs the main thread, its clock (and so the screen's frames) included, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            assertTrue("condition not met in 15 s", System.currentTimeMillis() < end)
        } while (!done())
    }

    /** Lets half a second of the app's time pass. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun theReviewIsShownOnTheThirdSessionAndNotAgainSoon() {
        registerVerifiedLearner(app)
        // The activity is created (and its singletons injected) before its first resume, the first session.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val rating = controller.get().appRatingManager
        rating.usePlayTestReviews()
        fun sessions() = rating.prefs.getInt("rating_session_count", 0)
        fun completedReviews() = rating.prefs.getInt("rating_flow_completed", 0)

        controller.start().resume().visible()
        waitFor { sessions() == 1 }
        controller.pause().resume()
        waitFor { sessions() == 2 }
        settle()
        assertEquals(0, completedReviews())

        controller.pause().resume()
        waitFor { completedReviews() == 1 }

        // The next sessions fall within the 14 days after that prompt.
        controller.pause().resume()
        waitFor { sessions() == 4 }
        settle()
        assertEquals(1, completedReviews())
    }
}
