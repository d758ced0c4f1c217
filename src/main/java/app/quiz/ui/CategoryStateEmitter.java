/*
 * Collects values from a flow and folds each one into CategoryViewModel's _uiState through
 * CategoryUiState.copy. Both variants use the same read-copy-compareAndSet loop and differ only in
 * which value they pass and the mask given to copy.
 */
package app.quiz.ui;

import com.app.dttireland.ui.quiz.CategoryViewModel;

import java.util.List;

/** Writes the collected category list (variant 0) or loading flag into [CategoryViewModel]'s UI state. */
public final class CategoryStateEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final CategoryViewModel viewModel;
    public final int variant;

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (variant) {
            case 0: {
                Object value;
                List list = (List) obj;
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel._uiState;
                // If another writer changes _uiState between getValue and compareAndSet, the set
                // fails and the copy is rebuilt from the newer value, so that writer's update is
                // not overwritten.
                do {
                    value = uiState.getValue();
                } while (!uiState.compareAndSet(value, CategoryUiState.copy((CategoryUiState) value, list, null, false, 8)));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Object value;
                // Any variant other than 0 expects a Boolean; a null value throws when it is
                // unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel._uiState;
                do {
                    value = uiState.getValue();
                } while (!uiState.compareAndSet(value, CategoryUiState.copy((CategoryUiState) value, null, null, booleanValue, 7)));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public CategoryStateEmitter(CategoryViewModel categoryViewModel, int i) {
        this.variant = i;
        this.viewModel = categoryViewModel;
    }
}
