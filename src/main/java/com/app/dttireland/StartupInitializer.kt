package com.app.dttireland

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Runs the one-time startup work: reads the stored settings, applies the
 * saved language and consent choices, requests consent info, restores
 * entitlements and then installs the composed content.
 */
internal suspend fun MainActivity.startupInitializer(startupDone: Ref.BooleanRef) {
    // Read the persisted settings once and apply the saved language.
    val storedPrefs = dataStore.data.first()
    val startupLanguage = storedPrefs[
        selectedLanguageKey
    ]
    // Blank check on the stored language tag
    if (startupLanguage != null && !startupLanguage.isBlank()) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(startupLanguage))
    }

    // The user is read once here, so a sign-in or sign-out during the suspending steps below is
    // not seen by this run.
    val user = firebaseAuth.currentUser
    startupDone.element = false

    // Missing keys read as false, so a fresh install starts with notification and analytics
    // consent off and onboarding incomplete.
    shouldReEngage = storedPrefs[
        notificationsConsentKey
    ] ?: false
    val analyticsConsent = storedPrefs[
        analyticsConsentKey
    ] ?: false
    val onboardingComplete = storedPrefs[
        onboardingCompleteKey
    ] ?: false

    // Bring the notification preferences in line with the stored consent.
    notifPrefs.syncOnboardingConsent(shouldReEngage)

    // Apply analytics consent state
    analytics.enabled = analyticsConsent
    // The wrapper flag and Firebase collection are set together so they always agree.
    analytics.analytics.setAnalyticsCollectionEnabled(analyticsConsent)

    // Pass the GDPR consent state to Unity Ads.
    com.unity3d.ads.metadata.MetaData(adsManager.context).apply {
        set("gdpr.applies", 1) // 1 = gdpr applies, 0 = does not apply
        set("gdpr.consent", analyticsConsent)
        // The values set on MetaData take effect only after commit().
        commit()
    }

    notificationHelper.createNotificationChannels()

    val notificationType = intent?.getStringExtra("notification_type")
    if (notificationType != null) {
        analytics.logNotificationOpened(notificationType)
    }
    val consentInformation = com.google.android.ump.UserMessagingPlatform.getConsentInformation(this@startupInitializer)
    val consentRequestParameters = com.google.android.ump.ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false)
        .build()

    // This returns at once. Startup goes on without waiting for the consent form, and a failed
    // update does not stop it.
    consentInformation.requestConsentInfoUpdate(
        this@startupInitializer,
        consentRequestParameters,
        com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener {
            com.google.android.ump.UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@startupInitializer) { }
        },
        com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener {
        }
    )

    // == STARTUP SEQUENCE ==

    // 1. Re-schedule notifications if enabled
    if (user != null && shouldReEngage) {
        notificationScheduler.scheduleAll()
    } else if (user != null) {
        user.uid?.take(6)
    }

    // 2. Await entitlement readiness
    entitlementManager.ready.await()

    // 3. Restore purchases silently if entitlement not yet confirmed
    if (user != null && !entitlementManager.isPremium.value) {
        billingManager.restorePurchases()
    }

    if (user != null) {
        // 4. Re-schedule the offline-cache worker for premium users.
        if (entitlementManager.isPremium.value) {
            notificationScheduler.scheduleOfflineCache()
        }

        // 5. Immediate one-time offline-cache run for signed-in users.
        lifecycleScope.launch {
            // This runs alongside the content setup and is cancelled with the activity's
            // lifecycle.
            OfflineCacheSyncCoroutine(this@startupInitializer)
        }
    }

    // 6. Set content, only once
    if (!hasPendingSync) {
        // The flag is set before the view is built, so a repeat run installs no second
        // ComposeView.
        hasPendingSync = true

        val settingsParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val decorView = window.decorView
        val existingComposeView = decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        // An existing ComposeView at the content root is reused instead of stacking another on
        // top.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent {
                ComposeContentLambda(user, onboardingComplete, startupLanguage, this@startupInitializer)
            }
        } else {
            val composeView = ComposeView(this@startupInitializer).apply {

                setParentCompositionContext(null)
                setContent {
                    ComposeContentLambda(user, onboardingComplete, startupLanguage, this@startupInitializer)
                }

                // Make the activity's owners available on the decor view tree.
                val activity = this@startupInitializer
                val decorView = activity.window.decorView
                // Each owner is set only when none is found, so owners already on the decor view
                // are kept.
                if (decorView.findViewTreeLifecycleOwner() == null) {
                    decorView.setViewTreeLifecycleOwner(activity)
                }
                if (decorView.findViewTreeViewModelStoreOwner() == null) {
                    decorView.setViewTreeViewModelStoreOwner(activity)
                }
                // Saved-state registry owner lookup
                if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                    decorView.setTag(R.id.view_tree_saved_state_registry_owner, activity)
                }

            }

            // This replaces any current content view.
            setContentView(composeView, settingsParams)
        }
    }
}
