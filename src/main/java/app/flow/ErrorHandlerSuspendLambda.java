package app.flow;

import app.continuations.Continuation2;
import app.core.ResultKt;
import app.core.UnitValue;
import app.coroutines.SuspendLambda;
import app.functions.TernaryFunction;
import kotlinx.coroutines.flow.FlowCollector;

// Flow error handler that ignores the caught error and completes
public final class ErrorHandlerSuspendLambda extends SuspendLambda implements TernaryFunction {

    public ErrorHandlerSuspendLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure. Otherwise the body completes with Unit.
        ResultKt.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return invoke((FlowCollector) p1, (Throwable) p2, (Continuation2) p3);
    }

    /**
     * Builds a fresh lambda bound to completion and runs its body with Unit, which cannot fail.
     * The collector and error are never touched, so nothing is emitted and the flow ends normally.
     */
    private Object invoke(FlowCollector collector, Throwable error, Continuation2 completion) {
        ErrorHandlerSuspendLambda lambda = new ErrorHandlerSuspendLambda(3, completion);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
