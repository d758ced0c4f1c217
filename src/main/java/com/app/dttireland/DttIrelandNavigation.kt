/*
 * Keeps the nav controller and the bottom-bar and language state across recompositions, and passes
 * them with the injected services to ScaffoldContent. The bar's visibility is a derived state read
 * only in the bottomBar slot. The language check is an effect that restarts only when
 * selectedLanguage changes.
 */
package com.app.dttireland

import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import analytics.AnalyticsTracker
import analytics.CrashReporter
import app.ads.rewarded.RewardedAdManager
import app.progress2.ProgressState
import app.ui.celebration.DttBottomBar
import com.app.dttireland.navigation.BottomNavItem
import remoteconfig.RemoteConfigRepository

/**
 * The app's frame: a Scaffold whose bottom bar shows on the five tab routes once onboarding is
 * complete, around the navigation graph (ScaffoldContent -> AppNavigation). A language change
 * after onboarding returns to home with a fresh back stack, so every screen redraws in the new
 * language. windowSizeClass is not read here.
 */
@Composable
fun DttIrelandNavigation(
    startRoute: String,
    onboardingComplete: Boolean,
    progressState: ProgressState,
    analyticsTracker: AnalyticsTracker,
    crashReporter: CrashReporter,
    remoteConfigRepository: RemoteConfigRepository,
    rewardedAdManager: RewardedAdManager,
    selectedLanguage: String,
    windowSizeClass: WindowWidthSizeClass,
) {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // rememberUpdatedState lets the effect and the derived state read the newest language and
    // onboarding flag without being recreated.
    val languageState = rememberUpdatedState(selectedLanguage)
    val onboardingState = rememberUpdatedState(onboardingComplete)
    val bottomBarVisible = remember(navController) {
        derivedStateOf {
            // Reading backStackEntry and onboardingState here makes the value recompute on each
            // navigation or onboarding change; readers are told only when the true/false result
            // flips.
            onboardingState.value &&
                BottomNavItem.entries.any { it.screen.route == backStackEntry?.destination?.route }
        }
    }

    // Variant 0 of ScreenEffectSuspendLambda: the first value is only recorded.
    val lastLanguage = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(selectedLanguage) {
        val previous = lastLanguage.value
        lastLanguage.value = languageState.value
        // Example: a first language "en" is only stored. A later switch to "pl" finds previous
        // "en" and navigates home, but only once onboarding is complete; otherwise the new value
        // is just stored.
        if (previous != null && previous != languageState.value && onboardingState.value) {
            navController.navigate("home") {
                // Popping every entry, the start included, leaves no screen drawn in the old
                // language for back to return to; launchSingleTop keeps a single home.
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // startTab is the start route's index among BottomNavItem entries, or -1 when startRoute is
    // not a tab route.
    Scaffold(
        bottomBar = {
            if (bottomBarVisible.value) {
                DttBottomBar(navController)
            }
        },
    ) { paddingValues ->
        ScaffoldContent(
            navController = navController,
            startRoute = startRoute,
            userSettings = progressState,
            analytics = analyticsTracker,
            remoteConfig = crashReporter,
            storeRepository = remoteConfigRepository,
            adsManager = rewardedAdManager,
            startTab = BottomNavItem.entries.indexOfFirst { it.screen.route == startRoute },
            titleState = languageState,
            bottomBarVisible = bottomBarVisible,
            paddingValues = paddingValues,
        )
    }
}
