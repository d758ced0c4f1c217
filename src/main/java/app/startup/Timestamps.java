/*
 * Checks the bounds of a timestamp's seconds and nanoseconds, reporting any violation through
 * CoroutineErrors.fail, and creates a Timestamp for the current wall-clock time.
 */
package app.startup;

import app.errors.CoroutineErrors;
import app.ui.vector.ComposeVectorPaths;

import java.util.Date;

public final class Timestamps {
    // Seconds must lie between 0001-01-01 and the start of year 10000 (UTC).
    public static final void validateTimestamp(int nanoseconds, long seconds) {
        // Nanoseconds must lie in 0 to 999,999,999 and are checked first, so a bad nanosecond
        // value is reported even when seconds are also out of range.
        if (nanoseconds >= 0 && nanoseconds < 1000000000) {
            if (-62135596800L <= seconds && seconds < 253402300800L) {
                return;
            }
            CoroutineErrors.fail(com.google.android.gms.measurement.internal.a_2.f(seconds, "Timestamp seconds out of range: "));
            return;
        }
        CoroutineErrors.fail(ComposeVectorPaths.appendIntToString(nanoseconds, "Timestamp nanoseconds out of range: "));
    }

    public final Timestamp now() {
        // Uses the current wall-clock time from new Date().
        return new Timestamp(new Date());
    }
}
