/*
 * Serves as the resume frame for FlowTransform.emit: invokeSuspend stores the result, sets the
 * sign bit of continuationLabel to mark a resume, and re-enters emit with a null value and this
 * frame.
 */
package com.app.dttireland;

import app.flow.FlowTransform;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowTransform collector;
    public int continuationLabel;
    public Object result;

    public FlowEmitContinuation(FlowTransform flowTransform, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
