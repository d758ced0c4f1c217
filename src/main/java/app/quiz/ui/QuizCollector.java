package app.quiz.ui;

import app.flow.FlowTransform;

/** Continuation of [FlowTransform]'s emit. */
public final class QuizCollector extends v8.c_2 {
    public final FlowTransform collector;
    public int label;
    public Object result;

    public QuizCollector(FlowTransform transform, t8.e_2 continuation) {
        super(continuation);
        this.collector = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets emit tell a resume of this continuation from a first call.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
