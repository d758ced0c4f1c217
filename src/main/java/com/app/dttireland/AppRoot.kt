/*
 * Declares the preference keys and the shared DataStore for app settings, plus the root composable
 * that turns three stored settings into Compose state. DttIrelandApp picks a start route from
 * onboarding and sign-in status and passes it, with the other state, to DttIrelandNavigation
 * inside the theme. Each write to these keys recomposes the root, so the route, theme and language
 * follow the stored values.
 */
package com.app.dttireland

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.ads.rewarded.RewardedAdManager
import analytics.AnalyticsTracker
import analytics.CrashReporter
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.map
import app.rating.AppRatingManager
import remoteconfig.RemoteConfigRepository
import app.progress2.ProgressState
import app.ui.theme.ApplyTheme

/**
 * A missing boolean key is read as false in this file, because the code compares with true rather
 * than reading the value directly.
 */
val onboardingCompleteKey = booleanPreferencesKey("onboarding_complete")
val selectedLanguageKey = stringPreferencesKey("selected_language")
val darkModeEnabledKey = booleanPreferencesKey("dark_mode_enabled")
val notificationsConsentKey = booleanPreferencesKey("notifications_consent")
val analyticsConsentKey = booleanPreferencesKey("analytics_consent")

/**
 * The top-level delegate keeps one DataStore per process for this file name, so every Context
 * shares it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "navigator_prefs")

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun DttIrelandApp(
    user: FirebaseUser?,
    onboardingInitial: Boolean,
    selectedLanguageInitial: String,
    progressState: ProgressState,
    analyticsTracker: AnalyticsTracker,
    crashReporter: CrashReporter,
    remoteConfigRepository: RemoteConfigRepository,
    appRatingManager: AppRatingManager,
    rewardedAdManager: RewardedAdManager,
) {
    val context = LocalContext.current
    // This must be hosted in an AppCompatActivity, because any other Context makes this cast
    // throw.
    val activity = context as AppCompatActivity
    val widthSizeClass = calculateWindowSizeClass(activity).widthSizeClass
    // It is keyed on Unit, so recordLaunch runs once when the root enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) { appRatingManager.recordLaunch(activity) }
    // Until the store first emits, onboardingInitial is used, so the first start route does not
    // fall back to onboarding by default.
    val onboardingComplete by context.dataStore.data
        .map { it[onboardingCompleteKey] == true }
        .collectAsState(onboardingInitial)
    val darkModeEnabled by context.dataStore.data
        .map { it[darkModeEnabledKey] == true }
        .collectAsState(false)
    // A stored language wins, and with none stored it reads en; selectedLanguageInitial only
    // covers the time before the first read.
    val selectedLanguage by context.dataStore.data
        .map { it[selectedLanguageKey] ?: "en" }
        .collectAsState(selectedLanguageInitial)

    // The checks run in order: for example, finished onboarding with a signed-in but unverified
    // user gives auth/email_verification, while unfinished onboarding gives onboarding/welcome
    // whatever the user is.
    val startRoute = when {
        !onboardingComplete -> "onboarding/welcome"
        user == null -> "auth/login"
        !user.isEmailVerified -> "auth/email_verification"
        else -> "home"
    }

    ApplyTheme(darkTheme = darkModeEnabled) {
        DttIrelandNavigation(
            startRoute = startRoute,
            onboardingComplete = onboardingComplete,
            progressState = progressState,
            analyticsTracker = analyticsTracker,
            crashReporter = crashReporter,
            remoteConfigRepository = remoteConfigRepository,
            rewardedAdManager = rewardedAdManager,
            selectedLanguage = selectedLanguage,
            windowSizeClass = widthSizeClass,
        )
    }
}
