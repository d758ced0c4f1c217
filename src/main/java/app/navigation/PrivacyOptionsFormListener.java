package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.rewarded.RewardedAdManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.ads.metadata.MetaData;

/**
 * Called when the privacy-options form is dismissed.
 *
 * On failure, falls back to loadAndShowConsentFormIfRequired with a ConsentFormFallbackListener.
 * On success, applies the consent result from UMP to Unity Ads MetaData.
 */
public final class PrivacyOptionsFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Context context;
    public final ConsentInformation consentInformation;
    public final RewardedAdManager settings;

    /**
     * @param activity           Activity required by loadAndShowConsentFormIfRequired on fallback.
     * @param context            Context handed to the fallback listener.
     * @param consentInformation UMP ConsentInformation used to read the current consent status.
     * @param settings           RewardedAdManager whose context builds the MetaData on the success path.
     */
    public PrivacyOptionsFormListener(Activity activity, Context context,
                                      ConsentInformation consentInformation, RewardedAdManager settings) {
        this.activity = activity;
        this.context = context;
        this.consentInformation = consentInformation;
        this.settings = settings;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("UMP", "showPrivacyOptionsForm error " + formError.getErrorCode()
                    + ": " + formError.getMessage()
                    + " — falling back to loadAndShowConsentFormIfRequired");
            // The fallback listener gets mode 1, so a second failure is logged as "Fallback also
            // failed". UMP needs the Activity here to show the form over it.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormFallbackListener(context, consentInformation, settings, 1));
        } else {
            boolean canRequestAds = consentInformation.canRequestAds();
            MetaData metaData = new MetaData(settings.context);
            // gdpr.applies is always written as 1. Only gdpr.consent varies, read from
            // canRequestAds after the form has closed.
            metaData.set("gdpr.applies", 1);
            metaData.set("gdpr.consent", canRequestAds);
            // The values reach Unity Ads only through this commit. The error branch above writes
            // nothing.
            metaData.commit();
        }
    }
}
