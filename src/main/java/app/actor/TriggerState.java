/*
 * Pairs two fixed positions with a mutable speed, a triggered flag, a start time that reads -1
 * until assigned, and missedGapTtc.
 */
package app.actor;

public final class TriggerState {
    public final float startPosition;
    public final float endPosition;
    public float speed;
    public boolean triggered;
    public long startTime;
    public float missedGapTtc;

    public TriggerState(float startFront, float endFront) {
        this.startTime = -1L;
        this.startPosition = startFront;
        this.endPosition = endFront;
    }
}
