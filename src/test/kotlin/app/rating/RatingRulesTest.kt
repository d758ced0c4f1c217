/*
 * Checks AppRatingManager's rules for when the in-app review prompt runs, using a plain
 * Application and an empty Activity. Each manager gets Play's test review manager, swapped in by
 * reflection, and a recordLaunch coroutine on its own scope, kept in runs so @After cancels it.
 * Sessions are simulated with trackAndMaybeRequestReview. Direct checks go through
 * launchRatingCheck or promptIfEligible. Outcomes are read from the manager's prefs: session
 * count, completed flows and last attempt time. settle gives launched work 300 ms of real time to
 * finish before anything is asserted.
 */
package app.rating

import android.app.Activity
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.billing.waitUntil
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.app.dttireland.rating.AppRatingTrigger
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingRulesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * setup() takes the activity through create, start and resume, so it can host a review flow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * These jobs would otherwise keep running past the test.
     */
    private val runs = mutableListOf<Job>()

    /** A new process's manager, on Play's test review manager, showing prompts on [activity]. */
    private fun newRun(): AppRatingManager = AppRatingManager(context).also { manager ->
        manager.usePlayTestReviews()
        runs += manager.scope.launch { manager.recordLaunch(activity) }
    }

    @After
    fun stopRuns() = runs.forEach { it.cancel() }

    /**
     * Blocks until the flag is stored, so the manager sees it from its first session.
     */
    private fun onboarding(done: Boolean) = runBlocking { context.dataStore.edit { it[onboardingCompleteKey] = done } }

    /**
     * One return to the app: waits until tracking has returned, then settles so any review flow it
     * started can complete and be counted.
     */
    private fun AppRatingManager.resume() {
        var tracked = false
        scope.launch { trackAndMaybeRequestReview(); tracked = true }
        waitUntil { tracked }
        settle()
    }

    private fun AppRatingManager.check(trigger: AppRatingTrigger) {
        // This call returns before its work is done, hence the settle.
        launchRatingCheck(trigger)
        settle()
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 300
        waitUntil { System.currentTimeMillis() > end }
    }

    /**
     * With the test review manager, every launched flow completes, so this counts prompts shown.
     */
    private fun AppRatingManager.completions() = prefs.getInt("rating_flow_completed", 0)

    @Test
    fun thePromptComesFromTheThirdSessionAfterOnboarding() {
        onboarding(true)
        val manager = newRun()

        manager.resume()
        manager.resume()
        assertEquals(0, manager.completions())

        // The third session is the first to prompt, so completions go from 0 to 1.
        manager.resume()
        assertEquals(1, manager.completions())
    }

    @Test
    fun sessionsBeforeOnboardingDoNotCount() {
        onboarding(false)
        val manager = newRun()

        repeat(3) { manager.resume() }

        // Without onboarding, sessions are not even counted.
        assertEquals(0, manager.prefs.getInt("rating_session_count", 0))
        assertEquals(0, manager.completions())
    }

    @Test
    fun oncePerRunAndFourteenDaysApart() {
        onboarding(true)
        val first = newRun()
        // A milestone trigger prompts at once, with no session count needed.
        first.check(AppRatingTrigger.STREAK_7)
        assertEquals(1, first.completions())

        // Clearing the last attempt time removes the 14-day block, yet a second check in the same
        // run still gets no prompt: once per run.
        first.prefs.edit().putLong("rating_last_attempted_ms", 0L).apply()
        first.check(AppRatingTrigger.SCENARIO_HARD)
        assertEquals(1, first.completions())

        // 13 days is inside the 14-day window, so a fresh run with 8 of 10 gets no prompt.
        val thirteenDaysAgo = System.currentTimeMillis() - 13L * 24 * 60 * 60 * 1000
        first.prefs.edit().putLong("rating_last_attempted_ms", thirteenDaysAgo).apply()
        val second = newRun()
        second.promptIfEligible(currentQuizScore = 8, totalQuizScore = 10)
        settle()
        assertEquals(1, second.completions())

        // Moving the attempt 2 more days back gives 15 days, outside the window, so the same run
        // now prompts and completions reach 2.
        second.prefs.edit().putLong("rating_last_attempted_ms", thirteenDaysAgo - 2L * 24 * 60 * 60 * 1000).apply()
        second.promptIfEligible(currentQuizScore = 8, totalQuizScore = 10)
        settle()
        assertEquals(2, second.completions())
    }

    @Test
    fun twoChecksWaitingForTheSameTokenPromptOnce() {
        onboarding(true)
        val manager = newRun()
        // Launched without settling, so both checks are in flight together; only one prompt
        // completes.
        manager.launchRatingCheck(AppRatingTrigger.STREAK_7)
        manager.check(AppRatingTrigger.EXAM_PASS)
        assertEquals(1, manager.completions())
    }

    @Test
    fun neverAfterTwoCompletedPrompts() {
        val manager = newRun()
        manager.prefs.edit().putInt("rating_flow_completed", 2).apply()

        manager.check(AppRatingTrigger.STREAK_7)

        // The last attempt time stays 0, so the check is refused before any attempt is recorded.
        assertEquals(0L, manager.prefs.getLong("rating_last_attempted_ms", 0L))
        assertEquals(2, manager.completions())
    }
}

/**
 * Puts Play's own test review manager (FakeReviewManager: every request and flow succeeds) in place
 * of the real one, which has no Play Store to talk to here.
 */
fun AppRatingManager.usePlayTestReviews() {
    // Replaces the delegate behind the lazy reviewManager with an already initialised Lazy, so
    // every access returns the test manager.
    AppRatingManager::class.java.getDeclaredField("reviewManager\$delegate").apply { isAccessible = true }
        .set(this, lazyOf<ReviewManager>(FakeReviewManager(context)))
}
