/*
 * Logs a warning under tag UMP when a consent form reports an error on dismissal; a null error
 * logs nothing.
 */
package com.app.dttireland;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("UMP", "Consent form load/show error: " + error.getErrorCode() + " — " + error.getMessage());
        }
    }
}
