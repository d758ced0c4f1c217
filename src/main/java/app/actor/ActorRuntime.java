/*
 * Holds the mutable per-tick state of one actor (position, speed, braking flag and a deceleration
 * delay counter) alongside its fixed definition, with value-based equality, hashing and a readable
 * dump over all six fields.
 */
package app.actor;

import com.app.dttireland.data.model.ActorDefinition;

public final class ActorRuntime {
    public final ActorDefinition definition;
    public float posX;
    public float posY;
    public int currentSpeedKph;
    public boolean isBraking;
    public int decelerationDelayTicks;

    public ActorRuntime(ActorDefinition definition, float posX, float posY, int currentSpeedKph, int decelerationDelayTicks) {
        this.definition = definition;
        this.posX = posX;
        this.posY = posY;
        this.currentSpeedKph = currentSpeedKph;
        // Braking always starts off, whatever the caller passes; only later writes to the public
        // field change it.
        this.isBraking = false;
        this.decelerationDelayTicks = decelerationDelayTicks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ActorRuntime) {
                ActorRuntime other = (ActorRuntime) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==. Because every mutable field takes part, mutating an instance used as
                // a hash key loses it.
                if (definition.equals(other.definition) && Float.compare(posX, other.posX) == 0
                        && Float.compare(posY, other.posY) == 0 && currentSpeedKph == other.currentSpeedKph
                        && isBraking == other.isBraking && decelerationDelayTicks == other.decelerationDelayTicks) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash, then multiplies by 31; Float.hashCode agrees with
        // Float.compare, keeping hashing consistent with equals.
        int result = definition.hashCode() * 31;
        result = (result + Float.hashCode(posX)) * 31;
        result = (result + Float.hashCode(posY)) * 31;
        result = (result + Integer.hashCode(currentSpeedKph)) * 31;
        result = (result + Boolean.hashCode(isBraking)) * 31;
        return Integer.hashCode(decelerationDelayTicks) + result;
    }

    @Override
    public final String toString() {
        float posX = this.posX;
        float posY = this.posY;
        int currentSpeedKph = this.currentSpeedKph;
        boolean isBraking = this.isBraking;
        int decelerationDelayTicks = this.decelerationDelayTicks;
        return "ActorRuntime(def=" + definition + ", posX=" + posX + ", posY=" + posY + ", currentSpeedKph="
                + currentSpeedKph + ", isBraking=" + isBraking + ", decelerationDelayTicks=" + decelerationDelayTicks
                + ")";
    }
}
