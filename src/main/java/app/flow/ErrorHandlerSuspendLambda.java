/*
 * Supplies a three-argument suspend function taking a FlowCollector, a Throwable and a
 * Continuation, and its body just returns Unit. The Object overload casts its arguments and passes
 * them to the typed overload, which builds a fresh instance bound to the given continuation and
 * runs invokeSuspend at once.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

// Flow error handler that ignores the caught error and completes
public final class ErrorHandlerSuspendLambda extends SuspendLambda implements Function3 {

    public ErrorHandlerSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when result wraps a failure, but the typed invoke passes Unit,
        // so the call returns normally.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Casts throw ClassCastException if Compose or the flow passes other types.
        return invoke((FlowCollector) p1, (Throwable) p2, (Continuation) p3);
    }

    private Object invoke(FlowCollector collector, Throwable error, Continuation completion) {
        ErrorHandlerSuspendLambda lambda = new ErrorHandlerSuspendLambda(3, completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
