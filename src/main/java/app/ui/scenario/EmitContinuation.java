/*
 * Holds the resume state for FlowTransform.emit; when resumed, it stores the delivered result and
 * calls emit again with itself.
 */
package app.ui.scenario;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.flow.FlowTransform;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowTransform this$0;

   public EmitContinuation(FlowTransform $receiver, Continuation $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label marks this object as a resumption, so emit carries on with
      // it instead of starting a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
