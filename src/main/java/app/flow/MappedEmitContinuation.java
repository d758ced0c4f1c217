/*
 * Continuation handed to ActionCollector.emit when it suspends; when resumed it stores the
 * incoming result and calls emit again with a null value and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation used when {@link ActionCollector#emit} suspends.
 */
public final class MappedEmitContinuation extends ContinuationImpl {
    public final ActionCollector owner;
    public Object result;
    public int stateFlags;

    public MappedEmitContinuation(ActionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR sets only the sign bit of stateFlags and keeps the other bits before emit is
        // re-entered.
        stateFlags |= Integer.MIN_VALUE;
        Object res = owner.emit(null, this);
        return res;
    }
}
