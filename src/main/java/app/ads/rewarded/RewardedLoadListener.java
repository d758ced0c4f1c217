/*
 * Keeps the manager's rewardedLoaded flag in step with Unity Ads load results for the rewarded
 * placement. Results for any other placement id leave the flag alone; that includes the
 * interstitial, which loads through this same listener.
 */
package app.ads.rewarded;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class RewardedLoadListener
implements IUnityAdsLoadListener {
    public final RewardedAdManager manager;

    public RewardedLoadListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        if (placementId.equals("Rewarded_Android")) {
            this.manager.rewardedLoaded = true;
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        if (placementId.equals("Rewarded_Android")) {
            this.manager.rewardedLoaded = false;
        }
    }
}
