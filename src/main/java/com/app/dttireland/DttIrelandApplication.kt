/*
 * Hilt builds and injects this application object, which gives WorkManager a Hilt worker factory
 * and starts app-wide services when the process starts. onCreate runs remote config activation and
 * cache seeding on an IO scope, starts billing on the billing manager's own scope in parallel,
 * then sets ad consent metadata and initializes Unity Ads with the ads manager's context and
 * listener.
 */
package com.app.dttireland

import app.ads.rewarded.RewardedAdManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.billing.BillingManager
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository

@HiltAndroidApp
class DttIrelandApplication : Hilt_DttIrelandApplication(), Configuration.Provider {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the other coroutines in
     * this scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this when it initializes, so workerFactory must already be injected by
     * then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    @Inject lateinit var remoteConfig: RemoteConfigRepository
    @Inject lateinit var billingManager: BillingManager
    @Inject lateinit var adsManager: RewardedAdManager // <-- Inject the manager

    override fun onCreate() {
        super.onCreate()
        appScope.launch {
            // Activation and seeding run in order inside one coroutine, so seeding starts only
            // after activateAsync returns.
            remoteConfig.activateAsync()
            remoteConfig.seedLocalCacheIfEmpty()
        }

        // Billing starts independently — does not wait for RC to connect
        billingManager.scope.launch { billingManager.start() }

        // Initialize Unity Ads explicitly in the Application onCreate
        val metaData = MetaData(adsManager.context)
        // The metadata is committed before UnityAds.initialize, so these flags are in place when
        // the SDK starts.
        metaData.set("gdpr.applies", 1)
        metaData.set("gdpr.consent", false)
        metaData.commit()
        UnityAds.initialize(adsManager.context, "YOUR_UNITY_GAME_ID", false, adsManager.initListener)
    }

}
