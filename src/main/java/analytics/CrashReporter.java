package analytics;

import java.util.Map;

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

    /** Records a caught exception with its context as custom keys. */
    public void logCaughtException(Throwable e, Map<String, String> context) {
        for (Map.Entry<String, String> entry : context.entrySet()) {
            setCustomKey(entry.getKey(), entry.getValue());
        }
        recordException(e);
    }

    /** Adds a line to the log sent with the next report. */
    public void log(String message) { getCrashlytics().log(message); }
}
