/*
 * Wraps a selection callback as a no-argument action that reads the current UI state and passes a
 * category id to onSelect, or does nothing when none is found.
 */
package app.home;

import androidx.compose.runtime.State;

import com.app.dttireland.data.model.QuizCategory;

import app.ui.mistakes.MistakeItem;
import app.ui.mistakes.MistakesUiState;

import kotlin.Unit;

public final class SelectionCallbackAction implements kotlin.jvm.functions.Function0 {
  public final int index;
  /**
   * Must hold a HomeUiState when index is 0 and a MistakesUiState otherwise, or the cast in invoke
   * throws.
   */
  public final State uiState;
  public final kotlin.jvm.functions.Function1 onSelect;

  public SelectionCallbackAction(State uiState, kotlin.jvm.functions.Function1 onSelect, int index) {
    this.index = index;
    this.uiState = uiState;
    this.onSelect = onSelect;
  }

  @Override
  public final Object invoke() {
    switch (index) {
      case 0:
        QuizCategory quizCategory = ((HomeUiState) this.uiState.getValue()).recommendedCategory;
        // A null recommended category means onSelect is not called.
        if (quizCategory != null) {
          String id = quizCategory.getId();
          this.onSelect.invoke(id);
        }
        break;
      default:
        // The item comes from q8.r_2.i0 applied to the mistakes list; a null item or a null
        // categoryId skips onSelect.
        MistakeItem mistakeItem = (MistakeItem) q8.r_2.i0(((MistakesUiState) this.uiState.getValue()).mistakes);
        if (mistakeItem != null) {
          String categoryId = mistakeItem.categoryId;
          if (categoryId != null) {
            this.onSelect.invoke(categoryId);
          }
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
