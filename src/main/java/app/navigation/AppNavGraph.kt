package app.navigation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import analytics.AnalyticsTracker
import app.ads.rewarded.RewardedAdManager
import app.callbacks.AdConsentScreen
import app.callbacks.LanguageSelectionScreen
import app.callbacks.WelcomeScreen
import app.paywall.PaywallScreen
import app.progress2.ProgressState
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
        ConsentRoute(navController, analytics)
    }

    // ── Account ─────────────────────────────────────────────────────────────
    composable("auth/login") {
        // LoginScreen(home OA3, register OA4, forgot password OA5, email verification OA6)
        PendingScreen("auth/login")
    }
    composable("auth/register") {
        // RegisterScreen(to email verification NA1, back to login NA2)
        PendingScreen("auth/register")
    }
    composable("auth/email_verification") {
        // VerificationScreen(verified -> home NA23)
        PendingScreen("auth/email_verification")
    }
    composable("auth/forgot_password") {
        // ForgotPasswordScreen(back OA7)
        PendingScreen("auth/forgot_password")
    }

    // ── Learning ────────────────────────────────────────────────────────────
    composable("home") {
        // HomeScreen(question QA2, exam/session NA10, achievements NA11, quiz/spaced_review NA12,
        // progress NA13)
        PendingScreen("home")
    }
    composable("quiz/categories") {
        // CategoryScreen(question QA3, back NA16, mistakes NA17, bookmarks NA18,
        // quiz/spaced_review NA19, scenario map when Remote Config "scenarios_enabled")
        PendingScreen("quiz/categories")
    }
    composable(
        "quiz/question/{categoryId}",
        arguments = listOf(navArgument("categoryId") { NavConfigLambda(15)(this) }),
    ) { entry ->
        // A missing argument falls back to "rules_of_road".
        val categoryId = entry.arguments?.getString("categoryId") ?: "rules_of_road"
        // QuizScreen(categoryId, onFinished -> quiz/result/{categoryId}/{score}/{total}, back NA21)
        PendingScreen("quiz/question/$categoryId")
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
        val score = entry.arguments?.getInt("score") ?: 0
        val total = entry.arguments?.getInt("total") ?: 0
        // QuizResultContent(categoryId, score, total, ad retry, retry (exam/session when
        // categoryId == "exam", else quiz/question/{categoryId}), home NA5, review NA6 when
        // progressState.progress is not empty, paywall NA7)
        PendingScreen("quiz/result/$categoryId/$score/$total")
    }
    composable("quiz/review") {
        // QuizReviewScreen(progressState.progress, back NA0)
        PendingScreen("quiz/review")
    }
    composable("quiz/spaced_review") {
        // QuizScreen("spaced_review", onFinished -> UiLambda 7, back NA8)
        PendingScreen("quiz/spaced_review")
    }
    composable("exam") {
        // ExamScreen(start -> exam/session OA21, back OA22)
        PendingScreen("exam")
    }
    composable("exam/session") {
        // QuizScreen("exam", onFinished -> quiz/result/exam/{score}/{total}, back)
        PendingScreen("exam/session")
    }
    composable("mistakes") {
        // MistakesScreen(back OA23, question QA0)
        PendingScreen("mistakes")
    }
    composable("bookmarks") {
        // BookmarkedScreen(back NA28, question QA4)
        PendingScreen("bookmarks")
    }
    composable("progress") {
        // ProgressScreen(back NA3, question QA1, paywall NA4)
        PendingScreen("progress")
    }
    composable("achievements") {
        // AchievementsScreen(back NA26, quiz/categories NA27)
        PendingScreen("achievements")
    }

    // ── Scenarios ───────────────────────────────────────────────────────────
    composable("scenario/map") {
        // ScenarioMapScreen(scenario -> scenario/play/{scenarioId} QA5, back NA29)
        PendingScreen("scenario/map")
    }
    composable(
        "scenario/play/{scenarioId}",
        arguments = listOf(navArgument("scenarioId") { NavConfigLambda(21)(this) }),
    ) {
        // ScenarioPlayScreen(close OA8)
        PendingScreen("scenario/play")
    }

    // ── Money ───────────────────────────────────────────────────────────────
    composable("paywall") {
        PaywallScreen("settings", remember(navController) { NavigationAction(navController, 25) })
    }

    // ── Profile and settings ────────────────────────────────────────────────
    composable("profile") {
        // ProfileScreen(back OA9, achievements OA11, sign out -> auth/login OA12,
        // settings/change_password OA13, settings/language OA14, account deleted ->
        // onboarding/welcome OA15, paywall OA16, settings/help_centre OA17,
        // settings/privacy_policy OA18, settings/notifications OA19, rate app
        // AppActionRunner(context, 0), privacy options showPrivacyOptions(context,
        // rewardedAdManager), settings/terms_of_service OA10)
        PendingScreen("profile")
    }
    composable("settings/language") {
        // Back pops to the profile; a changed language is logged as language_changed.
        LanguageSelectionScreen(
            onBack = remember(navController) { NavigationAction(navController, 24) },
            onContinue = remember(analytics) { languageChangedLogger(analytics, 0) },
        )
    }
    composable("settings/change_password") {
        // ChangePasswordContent(back NA9)
        PendingScreen("settings/change_password")
    }
    composable("settings/notifications") {
        NotificationSettingsRoute(navController)
    }
    composable("settings/help_centre") {
        // HelpCentreScreen(back NA22)
        PendingScreen("settings/help_centre")
    }
    composable("settings/privacy_policy") {
        // PrivacyPolicyScreen(back NA15)
        PendingScreen("settings/privacy_policy")
    }
    composable("settings/terms_of_service") {
        // TermsOfServiceScreen(back NA14)
        PendingScreen("settings/terms_of_service")
    }
    // No navigate call in the app targets this route.
    composable("settings/about") {
        // AboutScreen(back OA1)
        PendingScreen("settings/about")
    }
}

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
    val analyticsConsent = remember { mutableStateOf(false) }
    val permissionGranted = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        permissionGranted.value = it
    }
    AdConsentScreen(
        analyticsEnabled = analyticsConsent.value,
        remindersEnabled = permissionGranted.value,
        onAnalyticsChange = { analyticsConsent.value = it },
        onRemindersChange = { enabled ->
            if (!enabled) {
                permissionGranted.value = false
            } else if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                permissionGranted.value = true
            }
        },
        onContinue = remember(scope, context, analytics, navController) {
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
    val onRequestPermission = remember(launcher) {
        { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }
    // NotificationSettingsScreen(back OA20, onRequestPermission)
    PendingScreen("settings/notifications")
}

/**
 * The profile's privacy options: the privacy-options form when the consent platform requires it,
 * otherwise the consent form if still required. The listeners pass the answer to the ads SDK.
 */
internal fun showPrivacyOptions(context: Context, rewardedAdManager: RewardedAdManager) {
    if (context !is Activity) return
    val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    if (consentInformation.privacyOptionsRequirementStatus ==
        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            context,
            PrivacyOptionsFormListener(context, context, consentInformation, rewardedAdManager),
        )
    } else {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            context,
            ConsentFormFallbackListener(context, consentInformation, rewardedAdManager, 0),
        )
    }
}

/** Stands for a screen another area has still to write; the comment at each route names its call. */
@Composable
private fun PendingScreen(route: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(route, style = MaterialTheme.typography.titleMedium)
    }
}
