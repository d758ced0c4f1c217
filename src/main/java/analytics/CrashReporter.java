package analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.CancellationException;

/**
 * Crashlytics wrapper; cancellations are not recorded.
 */
public final class CrashReporter {

    public static FirebaseCrashlytics getCrashlytics() { return FirebaseCrashlytics.getInstance(); }

    public static void recordException(Throwable e) {
        // Cancellations, including subclasses, return early so stopped work never reaches
        // Crashlytics as a recorded exception.
        if (e instanceof CancellationException) return;
        getCrashlytics().recordException(e);
    }

    public static void setCustomKey(String key, String value) { getCrashlytics().setCustomKey(key, value); }

    /** Records a caught exception with the keys that say what the user was doing. */
    public void logCaughtException(Throwable e, java.util.Map<String, String> keys) {
        if (e instanceof CancellationException) return;
        for (java.util.Map.Entry<String, String> entry : keys.entrySet()) {
            setCustomKey(entry.getKey(), entry.getValue());
        }
        recordException(e);
    }
}
