// Stand-in for Google UMP consent (not served here): the listener a consent or privacy-options
// form calls when it closes (a null error means it closed normally).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
