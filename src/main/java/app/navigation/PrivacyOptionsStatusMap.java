/*
 * Precomputes a table from PrivacyOptionsRequirementStatus ordinals to switch case numbers:
 * REQUIRED maps to 1 and every other status to 0.
 */
package app.navigation;

import com.google.android.ump.ConsentInformation;

/**
 * Switch table for {@link ConsentInformation.PrivacyOptionsRequirementStatus}.
 */
public abstract class PrivacyOptionsStatusMap {
    public static final int[] $SwitchMap$com$google$android$ump$ConsentInformation$PrivacyOptionsRequirementStatus;

    static {
        int[] statuses = new int[ConsentInformation.PrivacyOptionsRequirementStatus.values().length];
        try {
            // NoSuchFieldError is caught so the table still loads if the runtime enum lacks
            // REQUIRED.
            statuses[ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$ump$ConsentInformation$PrivacyOptionsRequirementStatus = statuses;
    }
}
