package app.quiz.ui;

import app.flow.FlowTransform;

/** Continuation of [FlowTransform]'s emit. */
public final class CategoryCollector extends v8.c_2 {
    public final FlowTransform collector;
    public int label;
    public Object result;

    public CategoryCollector(FlowTransform transform, t8.e_2 continuation) {
        super(continuation);
        this.collector = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this continuation is being resumed rather than called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
