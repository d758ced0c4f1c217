/*
 * Starts the first rewarded ad load once the Unity Ads SDK reports that initialization finished;
 * when initialization fails nothing happens, so no load is requested.
 */
package app.ads.rewarded;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class RewardedInitListener
implements IUnityAdsInitializationListener {
    public final RewardedAdManager manager;

    public RewardedInitListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInitializationComplete() {
        this.manager.loadAd();
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }
}
