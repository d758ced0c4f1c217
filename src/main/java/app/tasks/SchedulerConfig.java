/*
 * Computes upload retry delays from a clock and per-priority ConfigValue entries. The delay grows
 * by a factor of three per attempt, never goes below the backend's next allowed call time and
 * never exceeds the priority's cap.
 */
package app.tasks;

import app.time.Clock;
import app.transport.Priority;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeNextDelay(Priority priority, long nextCallTime, int attempt) {
        long untilNextCall = nextCallTime - clock.getTime();
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long delta = configValue.delta;
        // The factor is at least 1. Example: delta 30000, attempt 1 gives log(0) = -Infinity, so
        // the factor is 1 and the delay is 30000. Attempt 2 gives 9.21 / 10.31 < 1, so the factor
        // is again 1 and the delay is 30000 * 3 = 90000.
        double max = (double) Math.max(1.0d, Math.log(10000.0d) / Math.log(((long) (attempt + -1)) * (delta > 1 ? delta : 2)));
        int exponent = attempt - 1;
        // The computed delay is raised to the time until the next allowed call and then limited by
        // maxAllowedDelay.
        return Math.min(Math.max((long) (max * (((double) delta) * Math.pow(3.0d, (double) exponent))), untilNextCall), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                if (!this.clock.equals(schedulerConfig.clock) || !this.values.equals(schedulerConfig.values)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
