package app.home;

import app.flow.FlowTransform;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final FlowTransform flow;
  public Object result;
  public int resultFlags;

  public FlowEmitContinuation(FlowTransform flow, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Keep the value this call resumed with before re-entering emit.
    this.result = result;
    // Sign bit marks a resumed call so emit continues its state machine.
    this.resultFlags |= Integer.MIN_VALUE;
    // Re-enter emit through this continuation, which carries the saved result and flags. The value
    // argument is null.
    return this.flow.emit(null, this);
  }
}
