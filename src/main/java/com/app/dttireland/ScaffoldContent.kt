/*
 * Hosts the navigation graph inside the scaffold, passing the shared services through and adding
 * bottom padding only while the bottom bar is shown.
 */
package com.app.dttireland

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp

@androidx.compose.runtime.Composable
internal fun ScaffoldContent(
    navController: androidx.navigation.NavHostController,
    startRoute: String,
    userSettings: app.progress2.ProgressState,
    analytics: analytics.AnalyticsTracker,
    remoteConfig: analytics.CrashReporter,
    storeRepository: remoteconfig.RemoteConfigRepository,
    adsManager: app.ads.rewarded.RewardedAdManager,
    startTab: Int,
    titleState: androidx.compose.runtime.State<String>,
    bottomBarVisible: androidx.compose.runtime.State<Boolean>,
    paddingValues: androidx.compose.foundation.layout.PaddingValues
) {
    // Reading both states through delegates subscribes this composable, so a new title or a change
    // in bar visibility recomposes it.
    val title by titleState
    val isBottomBarVisible by bottomBarVisible

    // The current title goes in as route and startTab as level; with the bar hidden, the bottom
    // inset is replaced by 0.dp.
    app.navigation.AppNavigation(
        navController = navController,
        startDestination = startRoute,
        progressState = userSettings,
        analytics = analytics,
        crashReporter = remoteConfig,
        remoteConfig = storeRepository,
        rewardedAdManager = adsManager,
        route = title,
        level = startTab,
        modifier = androidx.compose.ui.Modifier.padding(
            bottom = if (isBottomBarVisible) paddingValues.calculateBottomPadding() else 0.dp
        )
    )
}
