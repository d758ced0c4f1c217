/*
 * Builds the quiz area's collaborators once per test over one FirebaseAuth and one Firestore
 * instance. View models made from it therefore share the same user, repositories, entitlement and
 * progress state. Callers construct it, call signIn before any view model needs a user, and drive
 * asynchronous work with waitUntil. They call close afterwards to cancel both coroutine scopes.
 * The factory methods that take a repository default to the real one, so a test can pass a copy
 * that fails on one call.
 */
package com.app.dttireland.ui.quiz

import android.app.Application
import android.os.Looper
import analytics.AnalyticsTracker
import analytics.CrashReporter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.ads.rewarded.RewardedAdManager
import app.billing.BillingManager
import app.billing.EntitlementManager
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.data.repository.RepositoryMarker
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import app.fileevents.AppDataStore
import app.progress2.ProgressState
import app.rating.AppRatingManager
import com.app.dttireland.R
import com.app.dttireland.data.connectivity.NetworkConnectivityObserver
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel
import com.app.dttireland.ui.exam.ExamViewModel
import com.app.dttireland.ui.mistakes.MistakesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import java.io.File
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigFetcher

/**
 * The quiz area's view models over the real repositories, stand-ins and settings store, wired as
 * the app's singleton component wires them, for a signed-in learner.
 */
class QuizAreaFixture {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined runs launched coroutines on the calling thread until their first suspension, so
     * repository work starts inside the test; SupervisorJob keeps one failed child from cancelling
     * the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val users = FirebaseUserRepo(auth, firestore, scope)
    val quiz = FirebaseQuizRepository(firestore, auth)
    // A settings store of this test's own (the app's is one per process and would carry edits left
    // pending by an earlier test's view models).
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dataStore = AppDataStore(
        PreferenceDataStoreFactory.create(scope = storeScope) {
            // nanoTime in the file name gives each fixture a new file, so no earlier test's
            // preferences are read back.
            File(app.filesDir, "quiz-test-${System.nanoTime()}.preferences_pb")
        }
    )
    val remoteConfig = RemoteConfigFetcher(
        FirebaseRemoteConfig.getInstance().also { it.setDefaultsAsync(R.xml.remote_config_defaults) }
    )
    val analytics = AnalyticsTracker(FirebaseAnalytics.getInstance(app))
    val crashReporter = CrashReporter()
    val entitlement = EntitlementManager(dataStore, firestore, auth)
    val ads = RewardedAdManager(app, entitlement, analytics)
    val billing = BillingManager(app, entitlement, analytics)
    val progressState = ProgressState()
    /**
     * Assigned only by signIn; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uid: String

    fun signIn(): QuizAreaFixture = apply {
        runBlocking {
            // getOrThrow turns a failed sign-up Result into an exception, so the test stops here
            // rather than running without a user.
            users.emailSignUp("learner@example.com", "password1", "Learner").getOrThrow()
        }
        // The !! assumes sign-up left a current user; that uid then addresses the user document.
        uid = auth.currentUser!!.uid
    }

    /**
     * The RepositoryMarker argument is an empty anonymous object; userRepository can be swapped
     * for a copy that fails on one call.
     */
    fun quizViewModel(userRepository: UserRepository = users) = QuizViewModel(
        app, quiz, userRepository, progressState, analytics, crashReporter, object : RepositoryMarker {},
        remoteConfig, ads, AppRatingManager(app), entitlement,
    )

    fun examViewModel() =
        ExamViewModel(users, entitlement, analytics, remoteConfig, dataStore, ads, billing)

    fun mistakesViewModel() = MistakesViewModel(users, quiz, dataStore, app)

    fun bookmarkedViewModel(quizRepository: QuizRepository = quiz) = BookmarkedViewModel(quizRepository, dataStore)

    fun categoryViewModel() = CategoryViewModel(app, quiz, users, dataStore, NetworkConnectivityObserver(app))

    /**
     * Needs signIn to have run first, since uid is lateinit.
     */
    fun userDoc() = firestore.collection("users").document(uid)

    /** Runs the main looper (and waits for background work) until [done] holds. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        // Five seconds of wall-clock time; once they pass, check throws IllegalStateException
        // naming what was awaited.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            // Runs the tasks due now on Robolectric's main looper, so work the view models post
            // there moves forward; background threads get time during the sleep.
            shadowOf(Looper.getMainLooper()).idle()
            // Tested right after idling, so a condition met by queued main-thread work returns
            // without sleeping.
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Cancelling both scopes stops coroutines still in flight, so they cannot write after the test
     * ends.
     */
    fun close() {
        scope.cancel()
        storeScope.cancel()
    }
}
