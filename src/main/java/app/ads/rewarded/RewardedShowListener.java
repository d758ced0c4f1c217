/*
 * Finishes each rewarded show that RewardedAdManager.showRewarded starts. It takes the pending
 * placement and callbacks out of the manager, clears them so a late or repeated SDK callback finds
 * none, and requests the next ad load. A completed view records the reward time, which restarts
 * the one-minute spacing checked by getCanShow, and logs an event before the success callback
 * runs. A skip or a show failure runs the failure callback instead. Every callback is posted to
 * the manager's main-thread handler, whatever thread the SDK reports on.
 */
package app.ads.rewarded;

import com.google.firebase.analytics.ParametersBuilder;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.functions.Function0;

public final class RewardedShowListener
implements IUnityAdsShowListener {
    public final RewardedAdManager manager;

    public RewardedShowListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        String placement = this.manager.pendingPlacement;
        // getAndSet(null) hands each callback to a single listener call even if two SDK callbacks
        // race.
        Function0 onComplete = this.manager.pendingOnComplete.getAndSet(null);
        Function0 onFailure = this.manager.pendingOnFailure.getAndSet(null);
        this.manager.pendingOnComplete.set(null);
        this.manager.pendingOnFailure.set(null);
        this.manager.pendingPlacement = "";
        // The reload is requested before the outcome is examined, so the next ad is fetched after
        // a completion and after a skip alike.
        this.manager.loadAd();
        switch (state) {
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            case COMPLETED: {
                this.manager.lastShownTime = System.currentTimeMillis();
                this.manager.mainHandler.post(() -> {
                    // The event carries the placement and the tracker's language; the callback
                    // runs after logging.
                    ParametersBuilder params = new ParametersBuilder();
                    params.param("placement", placement);
                    params.param("language", this.manager.analytics.currentLanguage);
                    this.manager.analytics.analytics.logEvent("rewarded_ad_completed", params.getBundle());
                    if (onComplete != null) onComplete.invoke();
                });
                return;
            }
            // A skip falls out of the switch to the failure post below, so no reward time is
            // recorded and the success callback is dropped.
            case SKIPPED: 
        }
        this.manager.mainHandler.post(() -> { if (onFailure != null) onFailure.invoke(); });
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // The ad could not be shown, so it stops counting as loaded until the reload below reports
        // success.
        this.manager.rewardedLoaded = false;
        String placement = this.manager.pendingPlacement;
        Function0 onFailure = this.manager.pendingOnFailure.getAndSet(null);
        this.manager.pendingOnComplete.set(null);
        this.manager.pendingOnFailure.set(null);
        this.manager.pendingPlacement = "";
        this.manager.loadAd();
        this.manager.mainHandler.post(() -> { if (onFailure != null) onFailure.invoke(); });
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        this.manager.rewardedLoaded = false;
    }
}
