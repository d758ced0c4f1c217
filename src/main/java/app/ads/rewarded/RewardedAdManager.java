package app.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import analytics.AnalyticsTracker;
import app.billing.EntitlementManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves one rewarded placement with at most one pending request. A new showRewarded overwrites
 * the stored placement and callbacks.
 */
public final class RewardedAdManager {
    public final Context context;
    public final EntitlementManager config;
    public final AnalyticsTracker analytics;
    /**
     * Weak so that a finished activity is not kept alive. If it is null or cleared, showRewarded
     * reports failure.
     */
    public WeakReference<Activity> activityRef;
    public volatile boolean rewardedLoaded;
    public final Handler mainHandler;
    /**
     * Epoch millis of the last completed reward. It starts at 0, so the first show is never
     * rate-limited.
     */
    public volatile long lastShownTime;
    public volatile BannerView bannerView;
    public volatile String pendingPlacement = "";
    public final AtomicReference<Function0> pendingOnComplete = new AtomicReference<>(null);
    public final AtomicReference<Function0> pendingOnFailure = new AtomicReference<>(null);
    public final RewardedInitListener initListener;
    public final RewardedLoadListener loadListener;
    public final RewardedShowListener showListener;

    public RewardedAdManager(Context context, EntitlementManager controller, AnalyticsTracker analytics) {
        this.context = context;
        this.config = controller;
        this.analytics = analytics;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initListener = new RewardedInitListener(this);
        this.loadListener = new RewardedLoadListener(this);
        this.showListener = new RewardedShowListener(this);
    }

    /**
     * Example: after a reward at time t, a call at t+59,999 ms is refused and a call at t+60,000
     * ms is allowed.
     */
    public final boolean getCanShow() {
        // Not premium, at least one minute since the last reward, and an ad is loaded.
        if (!((Boolean)this.config.isPremium().getValue()).booleanValue() && System.currentTimeMillis() - this.lastShownTime >= 60000L && this.rewardedLoaded) {
            return true;
        }
        return false;
    }

    /** True when a rewarded placement may be offered now (see getCanShow). */
    public final boolean isAdAvailable() {
        return this.getCanShow();
    }

    /** A rewarded ad is loaded, whatever the spacing and premium gates say. */
    public final boolean isRewardedAdReady() {
        return this.rewardedLoaded;
    }

    /** Not premium and at least one minute since the last reward. */
    public final boolean shouldPromptFailRecoveryAd() {
        return !((Boolean)this.config.isPremium().getValue()).booleanValue() && System.currentTimeMillis() - this.lastShownTime >= 60000L;
    }

    /** Interstitials, like every ad, are for free users only. */
    public final boolean shouldShowInterstitialAfterQuiz() {
        return !((Boolean)this.config.isPremium().getValue()).booleanValue();
    }

    public final void prepareInterstitial() {
        UnityAds.load("Interstitial_Android", new UnityAdsLoadOptions(), this.loadListener);
    }

    /** The result screen banner is for free users only. */
    public final boolean shouldShowBannerOnResult() {
        return !((Boolean)this.config.isPremium().getValue()).booleanValue();
    }

    /**
     * Builds and loads a banner on the current activity unless one is waiting to be shown. Must run
     * on the main thread.
     */
    public final void prepareBanner() {
        Reference<Activity> reference = this.activityRef;
        Activity activity = reference != null ? reference.get() : null;
        if (activity == null || this.bannerView != null) {
            return;
        }
        BannerView banner = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
        banner.load();
        this.bannerView = banner;
    }

    public final void loadAd() {
        UnityAds.load("Rewarded_Android", new UnityAdsLoadOptions(), this.loadListener);
    }

    public final Unit showRewarded(String placement, Function0 onComplete, Function0 onFailure) {
        // Every refusal calls onFailure synchronously on the caller's thread. Show outcomes
        // instead arrive through mainHandler.
        if (!this.getCanShow()) {
            onFailure.invoke();
            return Unit.INSTANCE;
        }
        Reference<Activity> reference = this.activityRef;
        Activity activity = reference != null ? reference.get() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            onFailure.invoke();
            return Unit.INSTANCE;
        }
        // Stored before show so that the listener can find the callbacks on whatever thread it
        // reports.
        this.pendingPlacement = placement;
        this.pendingOnComplete.set(onComplete);
        this.pendingOnFailure.set(onFailure);
        UnityAds.show(activity, "Rewarded_Android", new UnityAdsShowOptions(), this.showListener);
        return Unit.INSTANCE;
    }
}
