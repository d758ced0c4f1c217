/*
 * A suspend lambda with two kinds that does no work beyond rethrowing a failed result and
 * returning Unit. invoke builds a fresh instance through create and runs it at once. Kind 0
 * expects a kotlinx.coroutines.flow.i_2 as its first argument and kind 1 a FlowCollector, but
 * neither is kept.
 */
package app.backgesture;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScopedSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
  public final int kind;

  public ScopedSuspendAction(int arity, int value, kotlin.coroutines.Continuation continuation) {
    super(arity, continuation);
    this.kind = value;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Both kinds run identical steps and return the same Unit.INSTANCE value.
    switch (this.kind) {
      case 0:
        // throwOnFailure rethrows if the resumed result holds an exception; otherwise the lambda
        // completes with Unit.
        kotlin.ResultKt.throwOnFailure($result);
        return (Unit.INSTANCE);
      default:
        kotlin.ResultKt.throwOnFailure($result);
        return (Unit.INSTANCE);
    }
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    switch (this.kind) {
      case 0:
        // The cast checks p1's type before create is called, so an argument of the wrong type
        // fails here with ClassCastException.
        return ((ScopedSuspendAction) this
                .create((kotlinx.coroutines.flow.i_2) p1, (kotlin.coroutines.Continuation) p2))
                .invokeSuspend((Unit.INSTANCE));
      default:
        return ((ScopedSuspendAction) this
                .create((kotlinx.coroutines.flow.FlowCollector) p1, (kotlin.coroutines.Continuation) p2))
                .invokeSuspend((Unit.INSTANCE));
    }
  }

  @Override
  public final kotlin.coroutines.Continuation create(
          Object p1,
          kotlin.coroutines.Continuation completion) {
    switch (this.kind) {
      case 0:
        // Each call makes a new instance with arity 2 and the same kind, so no state is carried
        // from one run to the next.
        ScopedSuspendAction action = new ScopedSuspendAction(2, 0, completion);
         return action;
      default:
        ScopedSuspendAction action2 = new ScopedSuspendAction(2, 1, completion);
        return action2;
    }
  }
}
