/*
 * Holds a suspended FlowTransform.emit call and re-enters it when resumed.
 */
package app.quiz.ui;

import app.flow.FlowTransform;

/** Continuation of [FlowTransform]'s emit. */
public final class CategoryCollector extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowTransform collector;
    public int label;
    public Object result;

    public CategoryCollector(FlowTransform transform, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value in result and sets label's top bit, leaving its lower bits as
        // they are, before re-entering emit with this same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
