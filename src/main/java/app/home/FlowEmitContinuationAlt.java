/*
 * Resumes FlowTransform.emit: invokeSuspend saves the resumed value, sets the top bit of
 * resultFlags while keeping its lower bits, and calls emit again with a null value and this
 * continuation.
 */
package app.home;

import app.flow.FlowTransform;

public final class FlowEmitContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final FlowTransform flow;
  public Object result;
  public int resultFlags;

  public FlowEmitContinuationAlt(FlowTransform flow, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resultFlags |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
