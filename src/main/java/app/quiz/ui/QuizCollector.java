/*
 * Holds a suspended FlowTransform.emit call so that it can be resumed later.
 */
package app.quiz.ui;

import app.flow.FlowTransform;

/** Continuation of [FlowTransform]'s emit. */
public final class QuizCollector extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowTransform collector;
    public int label;
    public Object result;

    public QuizCollector(FlowTransform transform, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value, sets label's top bit while keeping its lower bits, and
        // re-enters emit with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
