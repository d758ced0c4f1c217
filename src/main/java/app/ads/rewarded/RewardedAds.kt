package app.ads.rewarded

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the rewarded ad for [placement] and returns whether the reward was granted. A refusal
 * (premium, within a minute of the last reward, nothing loaded, no activity), a skip or a failed
 * show all return false. Call on the main thread.
 */
suspend fun RewardedAdManager.showRewardedAd(placement: String = "scenario_ad_gate"): Boolean =
    suspendCancellableCoroutine { cont ->
        showRewarded(
            placement,
            { if (cont.isActive) cont.resume(true) },
            { if (cont.isActive) cont.resume(false) },
        )
    }

/**
 * Shows the rewarded ad for [placement] and runs [onReward] with the placement and the reward's
 * time once it is granted; nothing runs when it is not.
 */
suspend fun RewardedAdManager.showRewardedAd(
    placement: String = "fail_recovery",
    onReward: (placement: String, rewardedAtMs: Long) -> Unit,
) {
    if (showRewardedAd(placement)) onReward(placement, lastShownTime)
}
