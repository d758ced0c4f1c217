/*
 * Gives switches over the show-completion state a case number for each ordinal: 1 for COMPLETED, 2
 * for SKIPPED, and 0 for any other. A constant missing from the loaded SDK leaves only its own
 * slot at 0.
 */
package app.ads.rewarded;

import com.unity3d.ads.UnityAds;

/** Switch table for {@link UnityAds.UnityAdsShowCompletionState}. */
public abstract class ShowCompletionStateMap {
    public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowCompletionState;

    static {
        int[] ordinals = new int[UnityAds.UnityAdsShowCompletionState.values().length];
        try {
            ordinals[UnityAds.UnityAdsShowCompletionState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UnityAds.UnityAdsShowCompletionState.SKIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowCompletionState = ordinals;
    }
}
