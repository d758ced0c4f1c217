/*
 * Composes ProgressScreen and AchievementsScreen directly in a ComponentActivity, each around a
 * view model built on the shared Firebase instances. Before that, signIn seeds a user document
 * dated today and three category documents. Assertions combine on-screen text with the view
 * models' uiState. The share test runs in native graphics mode so the card can really be drawn,
 * then checks the PNG left in the cache and the chooser intent recorded by Robolectric's shadow of
 * the application.
 */
package com.app.dttireland.ui.progress

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.achievements.AchievementsScreen
import app.billing.EntitlementManager
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.fileevents.AppDataStore
import app.progress.ProgressScreen
import com.app.dttireland.R
import com.app.dttireland.ui.achievements.AchievementsViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The progress and achievements routes and the achievement share card, for a user with stored results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressAndAchievementsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * A preferences store in a file of its own for these tests, with a SupervisorJob so one failed
     * write does not cancel the store's scope.
     */
    private val dataStore = AppDataStore(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            context.preferencesDataStoreFile("progress_test")
        }
    )
    /**
     * Kept as a LocalDate so day() can count back from it; stored values use its ISO string form.
     */
    private val today = LocalDate.now()

    private fun userRepository() = FirebaseUserRepo(auth, firestore, CoroutineScope(SupervisorJob() + Dispatchers.Main))

    /**
     * Every user starts with lastActiveDate set to today and the progress fields merged over that
     * base; the category documents supply titles for road_signs, first_aid and speed_limits.
     */
    private fun signIn(progress: Map<String, Any>) {
        auth.createUserWithEmailAndPassword("learner@example.com", "secret123")
        idle()
        firestore.collection("users").document(auth.currentUser!!.uid)
            .set(mapOf("displayName" to "Ann", "email" to "learner@example.com", "lastActiveDate" to today.toString()) + progress)
        for ((id, title) in listOf("road_signs" to "Road Signs", "first_aid" to "First Aid", "speed_limits" to "Speed Limits")) {
            firestore.collection("categories").document(id).set(mapOf("id" to id, "title" to title))
        }
        // One idle flushes the user write and all three category writes.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * day(0) is today and day(3) is three days back, both as ISO date keys.
     */
    private fun day(daysAgo: Long) = today.minusDays(daysAgo).toString()

    @Test
    fun progressShowsPredictedScoreSessionsToReadyWeakAreasAndExams() {
        signIn(mapOf(
            "overallReadinessPercent" to 80L, "totalQuestionsAnswered" to 300L, "totalCorrect" to 240L,
            // Readiness rose 4, 4 and 2 points a day: 8 points to 88% at about 3.3 a day is 2 sessions.
            "dailySnapshots" to mapOf(day(3) to 70L, day(2) to 74L, day(1) to 78L, day(0) to 80L),
            "mistakeQuestionIds" to listOf("q_road_signs_1", "q_road_signs_2", "q_road_signs_3", "q_first_aid_1"),
            "examHistory" to listOf(
                mapOf("id" to "e1", "date" to day(5), "score" to 30L, "totalQuestions" to 40L, "passed" to false, "durationSeconds" to 1800L),
                mapOf("id" to "e2", "date" to day(1), "score" to 36L, "totalQuestions" to 40L, "passed" to true, "durationSeconds" to 1700L),
            ),
        ))
        // The view model reads the seeded user and category documents through the repositories;
        // the entitlement manager uses this test's data store.
        val viewModel = ProgressViewModel(
            context, userRepository(), FirebaseQuizRepository(firestore, auth),
            EntitlementManager(dataStore, firestore, auth), dataStore,
        )
        // Records the category id that the screen passes to its second callback when it opens a
        // quiz.
        var opened: String? = null
        rule.setContent { ProgressScreen({}, { opened = it }, {}, viewModel) }
        // 80% readiness predicts 32 of 40; against the 35/40 pass mark that leaves 3 more marks to
        // earn.
        waitForText("32/40")

        rule.onNodeWithText("Pass mark: 35/40").assertExists()
        rule.onNodeWithText("3 more marks to pass").assertExists()
        rule.onNodeWithText(context.getString(R.string.progress_study_sessions_needed, 2)).assertExists()
        // Mistakes are grouped by the category in each question id, giving three road_signs and
        // one first_aid, with the larger group listed first.
        val weakAreas = viewModel.uiState.value.weakAreas
        assertEquals(listOf("road_signs", "first_aid"), weakAreas.map { it.categoryId })
        assertEquals(listOf(3, 1), weakAreas.map { it.count })
        // Of the two exams only e2 passed, and its 36/40 score is shown.
        rule.onNodeWithText("1 of 2 passed").assertExists()
        rule.onNodeWithText("36/40").assertExists()

        // The weakest area opens a quiz in its category.
        rule.onAllNodesWithText(context.getString(R.string.category_name_road_signs)).onFirst()
            .performScrollTo().performClick()
        // The click reached the second callback with the road signs id; onFirst above was needed
        // because that name can show in more than one node.
        assertEquals("road_signs", opened)
    }

    @Test
    fun achievementsShowTheUnlockedCountAndProgressOfTheRest() {
        // A 4-day streak and 120 answers fall short of the 7-day and 500-answer goals, so those
        // achievements show partial progress.
        signIn(mapOf(
            "dayStreak" to 4L, "totalQuestionsAnswered" to 120L, "totalCorrect" to 80L,
            "achievements" to listOf("first_quiz", "hundred_questions"),
        ))
        // The achievements view model is built from the user repository alone.
        val viewModel = AchievementsViewModel(userRepository())
        rule.setContent { AchievementsScreen(onBack = {}, vm = viewModel) }

        // The unlocked count is shown over all ten achievements.
        waitForText("2 / 10")
        rule.onNodeWithText(context.getString(R.string.ach_title_first_quiz)).assertExists()
        // Locked ones show how far along they are: 4 of the 7 streak days, 120 of 500 answers.
        rule.onNodeWithText("4 / 7").assertExists()
        assertEquals(4, viewModel.uiState.value.streak)
        assertEquals(
            listOf("first_quiz", "hundred_questions"),
            viewModel.uiState.value.achievements.filter { it.isUnlocked }.map { it.id },
        )
    }

    @Test
    fun sharingAnAchievementWritesThePngAndOpensTheChooser() {
        signIn(mapOf("dayStreak" to 3L, "totalQuestionsAnswered" to 5L, "achievements" to listOf("first_quiz")))
        val viewModel = AchievementsViewModel(userRepository())
        rule.setContent { AchievementsScreen(onBack = {}, vm = viewModel) }
        // One achievement is stored, so the count reads 1 / 10.
        waitForText("1 / 10")

        // Several nodes can carry the share label, so the first one is tapped.
        rule.onAllNodesWithText(context.getString(R.string.ach_share_cta)).onFirst().performClick()
        waitForText(context.getString(R.string.share_card_achievement_label))
        // Robolectric draws a window only when asked; the card is recorded when it is drawn.
        rule.onNodeWithText(context.getString(R.string.share_card_achievement_label)).onParent().captureToImage()
        // The share label can appear more than once, so the last matching node is tapped.
        rule.onAllNodesWithText(context.getString(R.string.share_action_cta)).onLast().performClick()
        // The PNG is written on the IO dispatcher, then the chooser starts on the main thread.
        for (attempt in 1..50) {
            // Polls up to 50 times, 100 ms apart (about five seconds), and idles the main looper
            // each time so the posted activity start can run.
            if (shadowOf(context).peekNextStartedActivity() != null) break
            Thread.sleep(100)
            idle()
        }

        // The card is expected in the share folder of the cache directory.
        val png = File(context.cacheDir, "share/achievement_card.png")
        assertTrue(png.length() > 0)
        // A PNG file begins with a signature whose bytes 1 to 3 are the ASCII letters PNG.
        val header = png.readBytes().copyOfRange(1, 4).toString(Charsets.US_ASCII)
        assertEquals("PNG", header)
        // nextStartedActivity takes the intent off the queue, whereas the loop above only peeked
        // at it.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI must come from the FileProvider whose authority is the package name plus
        // .fileprovider.
        assertEquals("${context.packageName}.fileprovider", stream.authority)
        // The share text names the unlocked achievement.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(context.getString(R.string.ach_title_first_quiz)))
    }
}
