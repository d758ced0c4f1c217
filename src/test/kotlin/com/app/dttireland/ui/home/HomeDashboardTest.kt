/*
 * Drives the home dashboard under Robolectric against the Firebase instances the process gets from
 * getInstance. Each test seeds a user document, and sometimes its questionStats subcollection,
 * then composes HomeScreen around a freshly built HomeViewModel. Each test calls signIn first, so
 * uid is set before homeViewModel, showHome and storedUser read it. homeViewModel also assigns the
 * entitlementManager and adsManager fields that later assertions use. Writes and reads complete on
 * the main looper, so idle() runs after each batch, and UI checks wait for text through
 * waitForText before stored data and logged analytics events are asserted.
 */
package com.app.dttireland.ui.home

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.ads.rewarded.RewardedAdManager
import app.billing.EntitlementManager
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.fileevents.AppDataStore
import app.home.HomeScreen
import app.progress2.ProgressState
import app.rating.AppRatingManager
import com.app.dttireland.R
import com.app.dttireland.data.connectivity.NetworkConnectivityObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigFetcher

/** The home dashboard for a signed-in user with stored progress, through HomeViewModel and HomeScreen. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    /**
     * The rule hosts a plain ComponentActivity, and homeViewModel also hands that same activity to
     * the rewarded ad manager through a WeakReference.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * A preferences store in a file of its own, so these tests keep their settings apart from any
     * other store; the SupervisorJob stops one failed child coroutine from cancelling the store's
     * scope.
     */
    private val dataStore = AppDataStore(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            context.preferencesDataStoreFile("home_test")
        }
    )
    /**
     * LocalDate.toString gives ISO yyyy-MM-dd strings, the same form the seeded lastActiveDate,
     * nextReviewDate and snapshot keys use, so plain string equality compares dates.
     */
    private val today = LocalDate.now().toString()
    private val yesterday = LocalDate.now().minusDays(1).toString()
    /**
     * Set by signIn; reading it before signIn has run throws UninitializedPropertyAccessException.
     */
    private lateinit var uid: String
    /**
     * Kept in fields so tests can change the tier or check ad loading on the same instances the
     * view model holds.
     */
    private lateinit var entitlementManager: EntitlementManager
    private lateinit var adsManager: RewardedAdManager

    /**
     * Creates the account, then writes the user document; with Kotlin's map plus, keys in progress
     * replace the base name and email entries if they repeat.
     */
    private fun signIn(progress: Map<String, Any>) {
        auth.createUserWithEmailAndPassword("learner@example.com", "secret123")
        idle()
        // The !! depends on the idle above having let account creation finish; if currentUser is
        // still null it throws here.
        uid = auth.currentUser!!.uid
        firestore.collection("users").document(uid)
            .set(mapOf("displayName" to "Ann", "email" to "learner@example.com") + progress)
        // Idle again so the document is stored before the view model makes its first read.
        idle()
    }

    /**
     * Builds the view model from collaborators that share this test's Firebase instances and data
     * store, and keeps the entitlement and ad managers in fields for later assertions.
     */
    private fun homeViewModel(): HomeViewModel {
        val userRepository = FirebaseUserRepo(auth, firestore, CoroutineScope(SupervisorJob() + Dispatchers.Main))
        val tracker = AnalyticsTracker(analytics)
        entitlementManager = EntitlementManager(dataStore, firestore, auth)
        adsManager = RewardedAdManager(context, entitlementManager, tracker)
        // Set before loadAd; premiumUsersAreNotOfferedTheDailyXpBonus later checks rewardedLoaded
        // on this same manager.
        adsManager.activityRef = WeakReference(rule.activity)
        adsManager.loadAd()
        // The XML defaults supply Remote Config values such as the due-review warning threshold
        // that the first test relies on.
        val remoteConfig = FirebaseRemoteConfig.getInstance().also { it.setDefaultsAsync(R.xml.remote_config_defaults) }
        return HomeViewModel(
            context, userRepository, FirebaseQuizRepository(firestore, auth), NetworkConnectivityObserver(context),
            ProgressState(), tracker, entitlementManager, adsManager, RemoteConfigFetcher(remoteConfig),
            AppRatingManager(context), dataStore,
        )
    }

    /**
     * Composes the screen with no-op navigation callbacks and waits until the greeting with the
     * stored display name appears, which shows the user document has loaded.
     */
    private fun showHome(viewModel: HomeViewModel) {
        rule.setContent { HomeScreen({}, {}, {}, {}, {}, viewModel) }
        waitForText(context.getString(R.string.home_greeting, "Ann"))
    }

    /**
     * Runs all tasks queued on the Robolectric main looper; the helpers call it after each
     * Firebase write or read so the queued callbacks run before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the semantics tree for up to 5 seconds until any node shows the text and throws a
     * timeout error if none does; unlike onNodeWithText, it also accepts several matches.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the user document synchronously: the listener fills data once idle() runs the queued
     * callback, and !! throws if the read failed or the document has no data.
     */
    private fun storedUser(): Map<String, Any?> {
        var data: Map<String, Any?>? = null
        firestore.collection("users").document(uid).get().addOnSuccessListener { data = it.data }
        idle()
        return data!!
    }

    /**
     * Keeps only the recorded analytics events with this name; tests then read their params by
     * key.
     */
    private fun events(name: String) = analytics.events.filter { it.name == name }

    @Test
    fun dashboardShowsStreakRecommendationDueReviewsAndTip() {
        // lastActiveDate is already today, so the streak counts as current and shows as 3 days
        // without being extended.
        signIn(mapOf(
            "dayStreak" to 3L, "longestStreak" to 5L, "lastActiveDate" to today,
            "overallReadinessPercent" to 60L, "totalQuestionsAnswered" to 200L, "totalCorrect" to 150L,
            "achievements" to listOf("first_quiz", "hundred_questions"),
        ))
        // Six questions due (Remote Config spaced_rep_due_warning is 5, so they are urgent).
        repeat(6) { i ->
            firestore.collection("users").document(uid).collection("questionStats").document("q_road_signs_$i")
                .set(mapOf("questionId" to "q_road_signs_$i", "nextReviewDate" to yesterday, "wrongCount" to 1L))
        }
        // All six stats are stored before the view model is built, so its first load counts them.
        idle()

        showHome(homeViewModel())

        rule.onNodeWithText("3-day streak").assertExists()
        // Readiness 60% with questions due recommends the spaced review.
        waitForText("6 questions are due for review")
        // The recommendation says "are due" and the review card says "due", so each is checked as
        // a separate node.
        rule.onNodeWithText("6 questions due for review").assertExists()
        rule.onNodeWithText(context.getString(R.string.home_due_review_urgent)).assertExists()
        val tips = HomeViewModel.STUDY_TIP_RES_IDS
        // The tip rotates with the day of the year: on day 45 with ten tips, index 45 % 10 = 5 is
        // the tip expected.
        rule.onNodeWithText(context.getString(tips[LocalDate.now().dayOfYear % tips.size])).assertExists()
    }

    @Test
    fun seventhDayInARowLogsTheMilestoneAndShowsItsDialog() {
        // Last active yesterday on a 6-day streak, so opening home today extends the streak to 7,
        // a milestone, and moves lastActiveDate to today.
        signIn(mapOf("dayStreak" to 6L, "longestStreak" to 6L, "lastActiveDate" to yesterday))

        showHome(homeViewModel())
        waitForText("7-day streak")

        val stored = storedUser()
        assertEquals(7L, stored["dayStreak"])
        assertEquals(today, stored["lastActiveDate"])
        // single() fails if the milestone was logged no times or more than once.
        val milestone = events("streak_milestone").single()
        assertEquals(7L, milestone.params.getLong("streak_days"))
        // The 7-day streak also unlocks its achievement; its dialog comes first.
        waitForText(context.getString(R.string.ach_title_streak_7))
        // Dismissing the achievement dialog reveals the milestone dialog, and its call to action
        // then closes it.
        rule.onNodeWithText(context.getString(R.string.common_done)).performClick()
        rule.onNodeWithText("7-day streak!").assertExists()
        rule.onNodeWithText(context.getString(R.string.streak_milestone_cta)).performClick()
        rule.onNodeWithText("7-day streak!").assertDoesNotExist()
    }

    @Test
    fun aBrokenStreakStartsAgainAtOneWithoutAMilestone() {
        // A three-day gap breaks the streak, so it restarts at 1 while longestStreak keeps its
        // earlier 9.
        signIn(mapOf("dayStreak" to 6L, "longestStreak" to 9L, "lastActiveDate" to LocalDate.now().minusDays(3).toString()))

        showHome(homeViewModel())
        waitForText("1-day streak")

        val stored = storedUser()
        assertEquals(1L, stored["dayStreak"])
        assertEquals(9L, stored["longestStreak"])
        // No milestone event is logged for a restarted streak.
        assertTrue(events("streak_milestone").isEmpty())
    }

    @Test
    fun earnedAchievementsAreUnlockedLoggedOnceAndCelebrated() {
        // 120 answers and no stored achievements qualify for both first_quiz and
        // hundred_questions, and both unlock when home opens.
        signIn(mapOf("lastActiveDate" to today, "dayStreak" to 1L, "totalQuestionsAnswered" to 120L, "totalCorrect" to 80L))

        showHome(homeViewModel())
        waitForText(context.getString(R.string.achievement_unlocked_banner))
        // Polls the stored document in real time, because the unlock write can land after the
        // banner is already shown.
        rule.waitUntil(5_000) { (storedUser()["achievements"] as List<*>?)?.size == 2 }

        val stored = storedUser()
        assertEquals(setOf("first_quiz", "hundred_questions"), (stored["achievements"] as List<*>).toSet())
        // The unlock does not touch the streak date.
        assertEquals(today, stored["lastActiveDate"])
        // Sorting makes the check pass whatever order the events were logged in, and it still
        // requires exactly these two events, each logged once.
        assertEquals(
            listOf("first_quiz", "hundred_questions"),
            events("achievement_unlocked").map { it.params.getString("achievement_id").orEmpty() }.sorted(),
        )
        // Each celebrated achievement needs its own Done, so after two taps both dialogs are
        // cleared and the banner is gone.
        rule.onNodeWithText(context.getString(R.string.common_done)).performClick()
        rule.onNodeWithText(context.getString(R.string.common_done)).performClick()
        rule.onNodeWithText(context.getString(R.string.achievement_unlocked_banner)).assertDoesNotExist()
    }

    @Test
    fun todaysReadinessIsStoredAsTheDailySnapshotAndOnlyRises() {
        // Readiness is 55 and today has no entry yet, so the map gains today at 55 and keeps
        // yesterday's 50.
        signIn(mapOf("lastActiveDate" to today, "dayStreak" to 1L, "overallReadinessPercent" to 55L,
            "dailySnapshots" to mapOf(yesterday to 50L)))

        showHome(homeViewModel())
        // Waits until today's key appears in the stored map before comparing the whole map.
        rule.waitUntil(5_000) { (storedUser()["dailySnapshots"] as Map<*, *>)[today] != null }

        assertEquals(mapOf(yesterday to 50L, today to 55L), storedUser()["dailySnapshots"])
    }

    @Test
    fun aLowerReadinessLeavesTodaysSnapshot() {
        // Today's snapshot already holds 70, which is above the current 55, so it must stay at 70.
        signIn(mapOf("lastActiveDate" to today, "dayStreak" to 1L, "overallReadinessPercent" to 55L,
            "dailySnapshots" to mapOf(today to 70L)))

        showHome(homeViewModel())
        // Lets composition and the main looper settle; the stored map is then expected to be
        // unchanged.
        rule.waitForIdle()

        assertEquals(mapOf(today to 70L), storedUser()["dailySnapshots"])
    }

    @Test
    fun dailyXpBonusAfterTheRewardedAdIsGrantedOnceADay() {
        // Starting from 50 XP, the total becomes 60 after the bonus, so this bonus adds 10 XP.
        signIn(mapOf("lastActiveDate" to today, "dayStreak" to 1L, "totalXp" to 50L))
        val viewModel = homeViewModel()

        showHome(viewModel)
        val cta = context.getString(R.string.home_daily_bonus_cta)
        waitForText(cta)
        // The call to action can sit below the visible area, so it is scrolled into view before
        // the click.
        rule.onNodeWithText(cta).performScrollTo().performClick()
        waitForText("60 XP")

        val stored = storedUser()
        assertEquals(60L, stored["totalXp"])
        // The bonus date is stored as today, and a later refresh on the same day checks it.
        assertEquals(today, stored["lastDailyXpBonusDate"])
        rule.onNodeWithText(cta).assertDoesNotExist()

        // Coming back to home the same day (the screen refreshes the offer on resume) offers no
        // second bonus.
        viewModel.refreshDailyXpBonus()
        rule.waitForIdle()
        // Reads uiState directly, so the flag behind the call to action is checked and not only
        // its absence from the screen.
        assertFalse(viewModel.uiState.value.showDailyXpBonusAd)
        rule.onNodeWithText(cta).assertDoesNotExist()
    }

    @Test
    fun premiumUsersAreNotOfferedTheDailyXpBonus() {
        signIn(mapOf("lastActiveDate" to today, "dayStreak" to 1L, "totalXp" to 50L))
        val viewModel = homeViewModel()
        // The tier is raised before the screen is shown, and runBlocking waits for the suspend
        // update to complete.
        runBlocking { entitlementManager.updateTier("premium") }

        showHome(viewModel)
        viewModel.refreshDailyXpBonus()
        rule.waitForIdle()

        // The ad is still loaded, so the missing offer follows from the premium tier and not from
        // a missing ad.
        assertTrue(adsManager.rewardedLoaded)
        rule.onNodeWithText(context.getString(R.string.home_daily_bonus_cta)).assertDoesNotExist()
        assertFalse(viewModel.uiState.value.showDailyXpBonusAd)
    }
}
