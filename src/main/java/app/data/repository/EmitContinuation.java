/*
 * Kotlin coroutine continuation for a suspended FlowTransform.emit call, keeping the collector it
 * resumes into.
 */
package app.data.repository;

import app.flow.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowTransform collector;
    public int label;
    public Object result;

    public EmitContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.collector = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Stores obj, flags label with Integer.MIN_VALUE, then calls emit on the same collector
        // with this continuation.
        return collector.emit(null, this);
    }
}
