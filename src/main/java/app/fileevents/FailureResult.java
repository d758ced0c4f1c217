/*
 * Carries a Throwable alongside the int passed to DataStoreState.
 */
package app.fileevents;

public final class FailureResult extends DataStoreState {
    public final Throwable cause;

    public FailureResult(int i, Throwable th) {
        super(i);
        this.cause = th;
    }
}
