/*
 * Handles dismissal of a consent form. An error is logged under the UMP tag and reported to the
 * user with a long toast. Success writes the current consent decision into Unity Ads metadata.
 * Both modes behave the same apart from the log text, which shows whether the direct attempt or
 * the fallback failed.
 */
package app.navigation;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.ads.rewarded.RewardedAdManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.unity3d.ads.metadata.MetaData;

/**
 * onConsentFormDismissed callback for loadAndShowConsentFormIfRequired.
 * Mode 0 is the direct call, any other mode the fallback after the privacy-options form failed.
 * On error, logs and shows a toast; on success,
 * updates Unity Ads MetaData from the current consent status.
 */
public final class ConsentFormFallbackListener implements ConsentForm.OnConsentFormDismissedListener {

    public final int mode;
    public final Context context;
    public final ConsentInformation consentInformation;
    public final RewardedAdManager settings;

    public ConsentFormFallbackListener(Context context, ConsentInformation consentInformation, RewardedAdManager settings, int mode) {
        this.mode = mode;
        this.context = context;
        this.consentInformation = consentInformation;
        this.settings = settings;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        switch (mode) {
            case 0:
                // A non-null FormError means the form could not be shown or completed, and nothing
                // is committed on this path.
                if (error != null) {
                    android.util.Log.w("UMP", "loadAndShowConsentFormIfRequired error: " + error.getErrorCode() + " — " + error.getMessage());
                    Toast.makeText(context, "Privacy preferences are temporarily unavailable. Please try again.", Toast.LENGTH_LONG).show();
                } else {
                    // canRequestAds is read after the form closed. gdpr.applies is always 1, and
                    // gdpr.consent is true only when UMP now allows ad requests.
                    boolean consented = consentInformation.canRequestAds();
                    // MetaData is built with the ad manager's context, not with the context field
                    // used for the toast.
                    MetaData meta = new MetaData(settings.context);
                    meta.set("gdpr.applies", 1);
                    meta.set("gdpr.consent", consented);
                    meta.commit();
                }
                return;
            default:
                // Same handling as mode 0; only the log message differs.
                if (error != null) {
                    android.util.Log.w("UMP", "Fallback also failed: " + error.getErrorCode() + " — " + error.getMessage());
                    Toast.makeText(context, "Privacy preferences are temporarily unavailable. Please try again.", Toast.LENGTH_LONG).show();
                } else {
                    boolean consented = consentInformation.canRequestAds();
                    MetaData meta = new MetaData(settings.context);
                    meta.set("gdpr.applies", 1);
                    meta.set("gdpr.consent", consented);
                    meta.commit();
                }
                return;
        }
    }
}
