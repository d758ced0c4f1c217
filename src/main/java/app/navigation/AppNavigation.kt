package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import analytics.AnalyticsTracker
import analytics.CrashReporter
import app.ads.rewarded.RewardedAdManager
import app.progress2.ProgressState
import remoteconfig.RemoteConfigRepository

/**
 * Hosts the navigation graph (appNavGraph) with the app's slide transitions, and tracks every
 * destination change through ScreenTrackingListener. route is the app language, which the
 * listener reports as a Crashlytics key; level is not read.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    startDestination: String,
    progressState: ProgressState,
    analytics: AnalyticsTracker,
    crashReporter: CrashReporter,
    remoteConfig: RemoteConfigRepository,
    rewardedAdManager: RewardedAdManager,
    route: String,
    level: Int,
    modifier: Modifier = Modifier,
) {
    // The listener reads the latest language without being re-registered when it changes.
    val routeState = rememberUpdatedState(route)
    DisposableEffect(navController) {
        val listener = ScreenTrackingListener(analytics, crashReporter, routeState)
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { NavConfigLambda(22).invoke(this) as EnterTransition },
        exitTransition = { NavConfigLambda(23).invoke(this) as ExitTransition },
        popEnterTransition = { NavConfigLambda(24).invoke(this) as EnterTransition },
        popExitTransition = { NavConfigLambda(25).invoke(this) as ExitTransition },
    ) {
        appNavGraph(navController, analytics, remoteConfig, progressState, rewardedAdManager)
    }
}
