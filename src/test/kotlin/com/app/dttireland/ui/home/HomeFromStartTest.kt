/*
 * Launches MainActivity with the settings store cleared, onboarding marked done and a signed-in
 * user with a verified email. The user has a document holding progress and two review stats due
 * today. Each test calls launchSignedInWithProgress first, because it seeds all data before it
 * starts the activity. close releases the activity after every test. The fixed screen qualifiers
 * set the window size that the scrolling and text checks run against.
 */
package com.app.dttireland.ui.home

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.dttireland.MainActivity
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in, verified learner with stored progress opens the app: the start route is home, with
 * the streak, the recommendation and the due reviews; progress and achievements open from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeFromStartTest {
    /**
     * An empty compose rule has no activity of its own; it finds the content of whichever activity
     * the scenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Null until a test launches the activity, so close also works for a test that fails before
     * the launch.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Extra progress fields are merged over the defaults, so a test can override readiness or add
     * categoryProgress.
     */
    private fun launchSignedInWithProgress(progress: Map<String, Any> = emptyMap()) {
        // Clearing first removes any settings left by earlier tests, and the onboarding flag is
        // then set so the app starts on home.
        runBlocking { context.dataStore.edit { it.clear(); it[onboardingCompleteKey] = true } }
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("learner@example.com", "secret123")
        idle()
        val user = auth.currentUser!!
        // Sending the verification and opening its link marks the email verified; reload and idle
        // bring that state onto the user before the app reads it.
        user.sendEmailVerification()
        auth.openEmailVerificationLink("learner@example.com")
        user.reload()
        idle()
        val users = FirebaseFirestore.getInstance().collection("users")
        val today = LocalDate.now().toString()
        users.document(user.uid).set(mapOf(
            "displayName" to "Ann", "email" to "learner@example.com",
            "dayStreak" to 4L, "longestStreak" to 4L, "lastActiveDate" to today,
            "overallReadinessPercent" to 80L, "totalQuestionsAnswered" to 300L, "totalCorrect" to 240L,
            "achievements" to listOf("first_quiz", "hundred_questions"),
            "dailySnapshots" to mapOf(today to 80L), "totalXp" to 50L,
        ) + progress)
        // Two stats due today, so the dashboard reports two questions due.
        repeat(2) { i ->
            users.document(user.uid).collection("questionStats").document("q_road_signs_$i")
                .set(mapOf("questionId" to "q_road_signs_$i", "nextReviewDate" to today, "wrongCount" to 1L))
        }
        idle()
        // Launches last, after idle has flushed every write, so the app's first load sees the
        // seeded data.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() {
        scenario?.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Allows up to 10 seconds, since the activity launch and the first data load both come before
     * the text can show.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theDashboardShowsStreakRecommendationAndDueReviews() {
        launchSignedInWithProgress()

        waitForText("4-day streak")
        // Readiness 80% with two questions due recommends the spaced review.
        waitForText("2 questions are due for review")
        compose.onNodeWithText("2 questions due for review").assertExists()
        // 80% matches the stored overallReadinessPercent.
        compose.onNodeWithText("80% ready").assertExists()
    }

    @Test
    fun theWeakestTopicRecommendedIsAPracticeCategory() {
        // Below half ready, with progress in every practice topic (the mock exam has none).
        launchSignedInWithProgress(mapOf(
            "overallReadinessPercent" to 40L,
            "categoryProgress" to mapOf("road_signs" to 60L, "rules_of_road" to 50L, "speed_limits" to 20L, "hazard_awareness" to 45L),
        ))

        // Speed limits at 20 is the lowest of the four practice categories, so it is the one
        // named.
        waitForText("Strengthen your weakest topic: Speed Limits")
    }

    @Test
    fun progressAndAchievementsOpenFromHome() {
        launchSignedInWithProgress()
        waitForText("4-day streak")

        compose.onNodeWithText("Predicted score, weak areas and trends").performScrollTo().performClick()
        // 80% readiness is shown as 32 of 40, which is 3 marks short of the 35/40 pass mark.
        waitForText("32/40")
        compose.onNodeWithText("Pass mark: 35/40").assertExists()
        compose.onNodeWithText("3 more marks to pass").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Badges and your study streak")
        compose.onNodeWithText("Badges and your study streak").performScrollTo().performClick()
        // Two of the ten achievements are stored as unlocked.
        waitForText("2 / 10")
    }
}
