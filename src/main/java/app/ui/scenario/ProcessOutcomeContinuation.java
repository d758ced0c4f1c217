/*
 * Keeps ScenarioViewModel.processOutcome's working values while that call is suspended, and
 * re-enters processOutcome with itself when resumed. The typed slots hold object, long, int and
 * float values, and result holds what the resumption delivered.
 */
package app.ui.scenario;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.app.dttireland.data.model.DifficultyConfig;
import com.app.dttireland.data.model.ScenarioDefinition;
import com.app.dttireland.data.model.ScenarioMastery;
import com.app.dttireland.data.model.ScenarioOutcome;
import com.app.dttireland.ui.scenario.ScenarioViewModel;

import java.util.List;

public final class ProcessOutcomeContinuation extends ContinuationImpl {
   public ScenarioOutcome L$0;
   public List L$1;
   public ScenarioUiState L$2;
   public ScenarioDefinition L$3;
   public ScenarioMastery L$4;
   public DifficultyConfig L$5;
   public ScenarioMastery L$6;
   public long J$0;
   public long J$1;
   public int I$0;
   public int I$1;
   public int I$2;
   public float F$0;
   public float F$1;
   /**
    * Written by invokeSuspend just before processOutcome is re-entered, so the resumed call sees
    * the value it was resumed with.
    */
   public Object result;
   public int label;
   public final ScenarioViewModel this$0;

   public ProcessOutcomeContinuation(ScenarioViewModel viewModel, Continuation $completion) {
      super($completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells processOutcome this is a resumption of the same call, so it keeps using
      // this object and its saved slots.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.processOutcome(null, 0L, null, 0L, this);
   }
}
