package com.app.dttireland

import androidx.compose.runtime.Composable
import com.google.firebase.auth.FirebaseUser

/**
 * The app's content as startupInitializer installs it: DttIrelandApp with the stored onboarding flag
 * and language, and the activity's injected services.
 */
@Composable
fun ComposeContentLambda(
    user: FirebaseUser?,
    onboardingComplete: Boolean,
    startupLanguage: String?,
    activity: MainActivity,
) {
    DttIrelandApp(
        user,
        onboardingComplete,
        startupLanguage ?: "en",
        activity.sessionCache,
        activity.analytics,
        activity.crashReporter,
        activity.remoteConfig,
        activity.appRatingManager,
        activity.adsManager,
    )
}
