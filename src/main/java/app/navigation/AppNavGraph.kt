/*
 * Builds every destination of the app's NavHost. Each composable route reads its arguments, builds
 * its screen and passes it callbacks, most of them index-selected actions of NavigationAction,
 * OnboardingNavigationAction or QuizNavigationAction bound to the NavHostController. Each callback
 * is wrapped in remember, keyed on what it captures, so a screen gets the same lambda across
 * recompositions until navController, analytics, context or another key changes. Quiz, exam and
 * spaced-review sessions all end on quiz/result/{categoryId}/{score}/{total}. That route reads the
 * wrong answers from ProgressState and, for the "exam" category, sends a retry through the
 * ExamViewModel scoped to the exam hub's back-stack entry. ConsentRoute and
 * NotificationSettingsRoute own the POST_NOTIFICATIONS launchers, and showPrivacyOptions opens the
 * consent platform's forms for the profile.
 */
package app.navigation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.coroutines.EmailVerificationScreen
import app.auth.coroutines.ForgotPasswordScreen
import app.auth.coroutines.LoginScreen
import app.auth.coroutines.RegisterScreen
import app.bookmarks.BookmarkedScreen
import app.flow.AboutScreen
import app.flow.ChangePasswordScreen
import app.flow.HelpCentreScreen
import app.flow.ProfileScreen
import app.flow.PrivacyPolicyScreen
import app.flow.TermsOfServiceScreen
import app.notifications.screen.NotificationSettingsScreen
import app.quiz.ui.CategoryScreen
import app.quiz.ui.QuizResultContent
import app.quiz.ui.QuizReviewScreen
import app.ui.mistakes.MistakesScreen
import app.ui.scenario.ScenarioMapScreen
import app.ui.scenario.ScenarioPlayScreen
import com.app.dttireland.ui.exam.ExamViewModel
import app.achievements.AchievementsScreen
import app.home.HomeScreen
import app.lambdas.NavOptionsLambda
import app.progress.ProgressScreen
import app.quiz.ui.QuizScreen
import app.ui.exam.examScreen
import analytics.AnalyticsTracker
import app.ads.rewarded.RewardedAdManager
import app.callbacks.AdConsentScreen
import app.callbacks.LanguageSelectionScreen
import app.callbacks.WelcomeScreen
import app.paywall.PaywallScreen
import app.progress2.ProgressState
import app.progress2.WrongAnswer
import kotlinx.coroutines.flow.StateFlow
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import remoteconfig.RemoteConfigRepository

/**
 * The app's navigation graph: every route with its arguments and its screen. Callbacks are the
 * indexed actions of NavigationAction (NA), OnboardingNavigationAction (OA) and
 * QuizNavigationAction (QA).
 */
fun NavGraphBuilder.appNavGraph(
    navController: NavHostController,
    analytics: AnalyticsTracker,
    remoteConfig: RemoteConfigRepository,
    progressState: ProgressState,
    rewardedAdManager: RewardedAdManager,
) {
    // ── Onboarding ──────────────────────────────────────────────────────────
    composable("onboarding/welcome") {
        // Get Started is the onboarding's only callback, so this screen can only move forward.
        WelcomeScreen(onGetStarted = remember(navController) { OnboardingNavigationAction(navController, 0) })
    }
    composable("onboarding/language") {
        // Continue goes on to consent; a changed language is logged as language_changed.
        LanguageSelectionScreen(
            onBack = remember(navController) { OnboardingNavigationAction(navController, 2) },
            onContinue = remember(analytics) { languageChangedLogger(analytics, 1) },
        )
    }
    composable("onboarding/consent") {
        // The consent switches and the permission launcher live inside ConsentRoute, so their
        // state belongs to this destination's composition.
        ConsentRoute(navController, analytics)
    }

    // ── Account ─────────────────────────────────────────────────────────────
    composable("auth/login") {
        // All four login outcomes use OnboardingNavigationAction with distinct indexes, 3 to 6.
        LoginScreen(
            onNavigateToHome = remember(navController) { OnboardingNavigationAction(navController, 3) },
            onNavigateToRegister = remember(navController) { OnboardingNavigationAction(navController, 4) },
            onNavigateToForgotPassword = remember(navController) { OnboardingNavigationAction(navController, 5) },
            onNavigateToVerification = remember(navController) { OnboardingNavigationAction(navController, 6) },
        )
    }
    composable("auth/register") {
        // Both callbacks are NavigationAction instances, so their targets are chosen by index 1
        // and 2 inside that class.
        RegisterScreen(
            onRegistered = remember(navController) { NavigationAction(navController, 1) },
            onNavigateToLogin = remember(navController) { NavigationAction(navController, 2) },
        )
    }
    composable("auth/email_verification") {
        // Verification success goes through NavigationAction index 23.
        EmailVerificationScreen(onVerified = remember(navController) { NavigationAction(navController, 23) })
    }
    composable("auth/forgot_password") {
        // The only way out of the forgot-password screen is onBack.
        ForgotPasswordScreen(onBack = remember(navController) { OnboardingNavigationAction(navController, 7) })
    }

    // ── Learning ────────────────────────────────────────────────────────────
    composable("home") {
        // Category taps reach HomeScreen as (String) -> Unit through quizAction, which passes the
        // tapped id on to QuizNavigationAction index 2.
        HomeScreen(
            onCategoryClick = remember(navController) { quizAction(navController, 2) },
            // The mock exam starts from its hub, where the free daily limit is checked.
            onStartExam = remember(navController) { { navController.navigate("exam") { launchSingleTop = true } } },
            onAchievements = remember(navController) { NavigationAction(navController, 11) },
            onSpacedReview = remember(navController) { NavigationAction(navController, 12) },
            onProgress = remember(navController) { NavigationAction(navController, 13) },
        )
    }
    composable("quiz/categories") {
        // The same quizAction wrapper, with index 3, turns a selected category id into navigation.
        CategoryScreen(
            onCategorySelected = remember(navController) { quizAction(navController, 3) },
            onBack = remember(navController) { NavigationAction(navController, 16) },
            onMistakes = remember(navController) { NavigationAction(navController, 17) },
            onBookmarks = remember(navController) { NavigationAction(navController, 18) },
            onSpacedReview = remember(navController) { NavigationAction(navController, 19) },
            // The scenario map opens only while Remote Config's "scenarios_enabled" is on.
            onScenarios = remember(navController, remoteConfig) {
                {
                    // The flag is read at tap time, not when the screen is composed, so a config
                    // value fetched later applies to the next tap. While the flag is off, the tap
                    // does nothing.
                    if (remoteConfig.remoteConfig.getBoolean("scenarios_enabled")) {
                        navController.navigate("scenario/map")
                    }
                }
            },
        )
    }
    // The category id is the only path argument, so each category's quiz is one destination filled
    // with a different id.
    composable(
        "quiz/question/{categoryId}",
        arguments = listOf(navArgument("categoryId") { NavConfigLambda(15)(this) }),
    ) { entry ->
        // A missing argument falls back to "rules_of_road".
        val categoryId = entry.arguments?.getString("categoryId") ?: "rules_of_road"
        // onFinished gets score, total and a third value that is ignored here. Only the first two
        // go into the result route.
        QuizScreen(
            categoryId = categoryId,
            onFinished = remember(navController, categoryId) {
                // The finished quiz leaves the back stack, as the spaced review's does.
                { score, total, _ ->
                    navController.navigate("quiz/result/$categoryId/$score/$total") {
                        // popUpTo takes the route pattern, which matches this destination whatever
                        // category filled it. Example: categories → quiz/question/signs, finished
                        // at 17 of 20, leaves categories → quiz/result/signs/17/20, so Back from
                        // the result skips the finished quiz.
                        popUpTo("quiz/question/{categoryId}") { inclusive = true }
                    }
                }
            },
            onBack = remember(navController) { NavigationAction(navController, 21) },
        )
    }
    composable(
        "quiz/result/{categoryId}/{score}/{total}",
        arguments = listOf(
            navArgument("categoryId") { NavConfigLambda(16)(this) },
            navArgument("score") { NavConfigLambda(17)(this) },
            navArgument("total") { NavConfigLambda(18)(this) },
        ),
    ) { entry ->
        val categoryId = entry.arguments?.getString("categoryId") ?: ""
        // A missing score or total becomes 0, so the result screen shows 0 of 0 rather than
        // failing.
        val score = entry.arguments?.getInt("score") ?: 0
        val total = entry.arguments?.getInt("total") ?: 0
        // The list is collected only while the lifecycle is at least STARTED. Its emptiness
        // decides whether the result screen offers a review.
        val wrongAnswers by progressState.wrongAnswers().collectAsStateWithLifecycle()
        // Only the exam session's finish route, quiz/result/exam/..., sets this. Category quizzes
        // and the spaced review never do.
        val isExam = categoryId == "exam"
        // An exam retry goes through the exam hub's view model (its daily limit), the one of the
        // "exam" entry below this result.
        val examEntry = remember(isExam) {
            // getBackStackEntry throws when "exam" is not on the back stack. runCatching turns
            // that into null, which leaves examViewModel null and makes onRetry fall back to the
            // plain retry.
            if (isExam) runCatching { navController.getBackStackEntry("exam") }.getOrNull() else null
        }
        // Using the exam entry as owner gives the same ExamViewModel instance the hub uses, not a
        // new one scoped to this result.
        val examViewModel: ExamViewModel? = examEntry?.let { hiltViewModel<ExamViewModel>(it) }
        // The retry replaces this result: exam/session for an exam, otherwise the same category.
        val retry = remember(isExam, navController, categoryId) {
            {
                // Examples: quiz/result/signs/12/20 retries at quiz/question/signs, and
                // quiz/result/exam/30/40 retries at exam/session.
                val target = if (isExam) "exam/session" else "quiz/question/$categoryId"
                navController.navigate(target) {
                    // Removing the result before the new session starts keeps repeated retries
                    // from stacking result screens.
                    popUpTo("quiz/result/{categoryId}/{score}/{total}") { inclusive = true }
                }
            }
        }
        QuizResultContent(
            categoryId = categoryId,
            score = score,
            total = total,
            onRetry = remember(isExam, examViewModel, retry) {
                {
                    // Both conditions are needed: an exam result reached without the hub on the
                    // back stack has no view model and retries directly.
                    if (isExam && examViewModel != null) {
                        // Past the free limit the hub below shows the paywall and the extra-exam offer.
                        if (!examViewModel.uiState.value.canStartExam) navController.popBackStack("exam", false)
                        // When the limit blocks a start, the hub has already been brought back to
                        // the top by the pop above. In both cases the view model receives retry as
                        // the action it may run.
                        examViewModel.onStartExamRequested(retry)
                    } else retry()
                }
            },
            onRetryAfterAd = retry,
            onHome = remember(navController) { NavigationAction(navController, 5) },
            onReview = if (wrongAnswers.isNotEmpty()) remember(navController) { NavigationAction(navController, 6) } else null,
            onUpgrade = remember(navController) { NavigationAction(navController, 7) },
        )
    }
    composable("quiz/review") {
        // This is the same wrong-answers flow the result screen read, so the review shows what
        // made the Review button appear.
        val wrongAnswers by progressState.wrongAnswers().collectAsStateWithLifecycle()
        QuizReviewScreen(wrongAnswers, remember(navController) { NavigationAction(navController, 0) })
    }
    composable("quiz/spaced_review") {
        // The spaced review reuses QuizScreen under the fixed category "spaced_review", and that
        // name becomes the result route's categoryId.
        QuizScreen(
            categoryId = "spaced_review",
            onFinished = remember(navController) {
                { score, total, _ ->
                    navController.navigate("quiz/result/spaced_review/$score/$total", NavOptionsLambda(14))
                }
            },
            onBack = remember(navController) { NavigationAction(navController, 8) },
        )
    }
    composable("exam") {
        // The hub's start callback is OnboardingNavigationAction index 21. The hub's view model is
        // the one the exam result looks up by the "exam" route.
        examScreen(
            onStartExam = remember(navController) { OnboardingNavigationAction(navController, 21) },
            onBack = remember(navController) { OnboardingNavigationAction(navController, 22) },
        )
    }
    composable("exam/session") {
        // Before the session ends the back stack holds exam → exam/session. After the popUpTo
        // below it holds exam → quiz/result/exam/score/total, which is why the result finds the
        // hub's entry.
        QuizScreen(
            categoryId = "exam",
            onFinished = remember(navController) {
                { score, total, _ ->
                    navController.navigate("quiz/result/exam/$score/$total") { popUpTo("exam/session") { inclusive = true } }
                }
            },
            onBack = remember(navController) { NavigationAction(navController, 21) },
        )
    }
    composable("mistakes") {
        // Starting a quiz from the mistakes list goes through quizAction index 0.
        MistakesScreen(
            onNavigateBack = remember(navController) { OnboardingNavigationAction(navController, 23) },
            onStartQuiz = remember(navController) { quizAction(navController, 0) },
        )
    }
    composable("bookmarks") {
        // A bookmarked question's category id goes through quizAction index 4.
        BookmarkedScreen(
            onBack = remember(navController) { NavigationAction(navController, 28) },
            onQuestionCategory = remember(navController) { quizAction(navController, 4) },
        )
    }
    composable("progress") {
        // Questions opened from progress use quizAction index 1. The paywall uses NavigationAction
        // index 4.
        ProgressScreen(
            onBack = remember(navController) { NavigationAction(navController, 3) },
            onQuestion = remember(navController) { quizAction(navController, 1) },
            onPaywall = remember(navController) { NavigationAction(navController, 4) },
        )
    }
    composable("achievements") {
        // The screen's second parameter opens its share sheet itself, so only onBack is passed.
        AchievementsScreen(onBack = remember(navController) { NavigationAction(navController, 26) })
    }

    // ── Scenarios ───────────────────────────────────────────────────────────
    composable("scenario/map") {
        // A tapped scenario's id goes through quizAction index 5.
        ScenarioMapScreen(
            onScenarioClick = remember(navController) { quizAction(navController, 5) },
            onBack = remember(navController) { NavigationAction(navController, 29) },
        )
    }
    composable(
        "scenario/play/{scenarioId}",
        arguments = listOf(navArgument("scenarioId") { NavConfigLambda(21)(this) }),
    ) {
        // The play screen's only callback is onClose.
        ScenarioPlayScreen(onClose = remember(navController) { OnboardingNavigationAction(navController, 8) })
    }

    // ── Money ───────────────────────────────────────────────────────────────
    composable("paywall") {
        // The paywall gets the literal "settings" and NavigationAction index 25.
        PaywallScreen("settings", remember(navController) { NavigationAction(navController, 25) })
    }

    // ── Profile and settings ────────────────────────────────────────────────
    composable("profile") {
        // The context is captured by the rate-app and privacy-options callbacks, which are
        // remembered per context.
        val context = LocalContext.current
        // Every link in the profile is an OnboardingNavigationAction with its own index, 9 to 19.
        // Rate app and privacy options run actions in place instead of navigating.
        ProfileScreen(
            onBack = remember(navController) { OnboardingNavigationAction(navController, 9) },
            onAchievements = remember(navController) { OnboardingNavigationAction(navController, 11) },
            onSignedOut = remember(navController) { OnboardingNavigationAction(navController, 12) },
            onChangePassword = remember(navController) { OnboardingNavigationAction(navController, 13) },
            onLanguage = remember(navController) { OnboardingNavigationAction(navController, 14) },
            onRestartOnboarding = remember(navController) { OnboardingNavigationAction(navController, 15) },
            onPaywall = remember(navController) { OnboardingNavigationAction(navController, 16) },
            onHelpCentre = remember(navController) { OnboardingNavigationAction(navController, 17) },
            onPrivacyPolicy = remember(navController) { OnboardingNavigationAction(navController, 18) },
            onNotificationSettings = remember(navController) { OnboardingNavigationAction(navController, 19) },
            onRateApp = remember(context) { val rateApp = AppActionRunner(context, 0); { rateApp.invoke() } },
            onPrivacyOptions = remember(context, rewardedAdManager) { { showPrivacyOptions(context, rewardedAdManager) } },
            onTermsOfService = remember(navController) { OnboardingNavigationAction(navController, 10) },
        )
    }
    composable("settings/language") {
        // Back pops to the profile; a changed language is logged as language_changed.
        LanguageSelectionScreen(
            onBack = remember(navController) { NavigationAction(navController, 24) },
            onContinue = remember(analytics) { languageChangedLogger(analytics, 0) },
        )
    }
    composable("settings/change_password") {
        // The change-password screen only needs its back action, NavigationAction index 9.
        ChangePasswordScreen(onBack = remember(navController) { NavigationAction(navController, 9) })
    }
    composable("settings/notifications") {
        // The permission launcher has to be registered in composition, so
        // NotificationSettingsRoute wraps the screen.
        NotificationSettingsRoute(navController)
    }
    composable("settings/help_centre") {
        // Help centre, privacy policy and terms each pop with their own NavigationAction index.
        HelpCentreScreen(onBack = remember(navController) { NavigationAction(navController, 22) })
    }
    composable("settings/privacy_policy") {
        PrivacyPolicyScreen(onBack = remember(navController) { NavigationAction(navController, 15) })
    }
    composable("settings/terms_of_service") {
        TermsOfServiceScreen(onBack = remember(navController) { NavigationAction(navController, 14) })
    }
    // No navigate call in the app targets this route.
    composable("settings/about") {
        // Back from About uses OnboardingNavigationAction index 1.
        AboutScreen(onBack = remember(navController) { OnboardingNavigationAction(navController, 1) })
    }
}

/** The wrong answers of the session just finished (ProgressState's raw Java flow, typed). */
@Suppress("UNCHECKED_CAST")
private fun ProgressState.wrongAnswers(): StateFlow<List<WrongAnswer>> = progress as StateFlow<List<WrongAnswer>>

/** QuizNavigationAction as the (String) -> Unit the screens take. */
private fun quizAction(navController: NavHostController, index: Int): (String) -> Unit =
    { id -> QuizNavigationAction(navController, index).invoke(id) }

/** (from, to) -> AnalyticsTracker.logLanguageChanged. */
@Suppress("UNCHECKED_CAST")
private fun languageChangedLogger(analytics: AnalyticsTracker, mode: Int): (String, String) -> Unit =
    StringPairConsumer(analytics, mode) as (String, String) -> Unit

/**
 * onboarding/consent: both choices start off. Turning reminders on asks for POST_NOTIFICATIONS
 * where it is a runtime permission (API 33+); the switch follows the answer. Continue saves the
 * choices, applies analytics collection and goes to auth/login (LoginRedirectAction).
 */
@Composable
private fun ConsentRoute(navController: NavHostController, analytics: AnalyticsTracker) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Plain remember starts both switches at false every time the route enters composition.
    val analyticsConsent = remember { mutableStateOf(false) }
    val permissionGranted = remember { mutableStateOf(false) }
    // The system's answer overwrites permissionGranted, so the reminders switch ends up on only if
    // the permission was granted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        permissionGranted.value = it
    }
    AdConsentScreen(
        analyticsEnabled = analyticsConsent.value,
        remindersEnabled = permissionGranted.value,
        onAnalyticsChange = { analyticsConsent.value = it },
        onRemindersChange = { enabled ->
            if (!enabled) {
                // Switching off changes only this screen's state. An OS grant stays in place.
                permissionGranted.value = false
            } else if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // On API 33+ without the grant, the switch stays off until the launcher callback
                // reports the answer.
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33, or with the grant already held, no dialog is needed and the switch
                // turns on at once.
                permissionGranted.value = true
            }
        },
        onContinue = remember(scope, context, analytics, navController) {
            // The MutableState holders themselves are passed, so LoginRedirectAction sees the
            // switch values as they are when Continue is tapped, not when this callback was
            // remembered.
            LoginRedirectAction(scope, analytics, navController, context, permissionGranted, analyticsConsent)
        },
    )
}

/**
 * settings/notifications: the screen's permission request goes through this launcher. After a
 * denial that the system will no longer ask about, a toast points to the system settings.
 */
@Composable
private fun NotificationSettingsRoute(navController: NavHostController) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted && Build.VERSION.SDK_INT >= 33) {
            // Without an Activity the rationale check cannot run, so no toast is shown.
            val activity = context as? Activity
            if (activity != null &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            ) {
                Toast.makeText(
                    context,
                    "To enable notifications, go to Settings → Apps → Navigator → Notifications.",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
    // Remembering on the launcher gives the screen a stable lambda that launches the
    // POST_NOTIFICATIONS request.
    val onRequestPermission = remember(launcher) {
        { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }
    NotificationSettingsScreen(
        onBack = remember(navController) { OnboardingNavigationAction(navController, 20) },
        onRequestPermission = onRequestPermission,
    )
}

/**
 * The profile's privacy options: the privacy-options form when the consent platform requires it,
 * otherwise the consent form if still required. The listeners pass the answer to the ads SDK.
 */
internal fun showPrivacyOptions(context: Context, rewardedAdManager: RewardedAdManager) {
    // Both consent forms need an Activity, so any other context returns without showing anything.
    if (context !is Activity) return
    // The same ConsentInformation instance goes to whichever listener runs, so the listener reads
    // the state the form just changed.
    val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    if (consentInformation.privacyOptionsRequirementStatus ==
        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    ) {
        // The context is passed twice, once as the Activity hosting the form and once as a plain
        // argument of the listener.
        UserMessagingPlatform.showPrivacyOptionsForm(
            context,
            PrivacyOptionsFormListener(context, context, consentInformation, rewardedAdManager),
        )
    } else {
        // If the consent platform finds no form required, this call may show nothing.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            context,
            ConsentFormFallbackListener(context, consentInformation, rewardedAdManager, 0),
        )
    }
}
