/*
 * Collects flow values into QuizResultViewModel's _uiState, choosing by kind: 0 takes a Boolean, 1
 * a Map, and any other kind a List whose size is stored. Each branch retries compareAndSet with an
 * updated copy of the current UiState, so an update from another thread between the read and the
 * write is not lost.
 */
package app.quiz.ui;

import com.app.dttireland.ui.quiz.QuizResultViewModel;

import java.util.List;
import java.util.Map;

public final class UiStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final QuizResultViewModel viewModel;

    public UiStateCollector(QuizResultViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                boolean canRetry = (Boolean) value;
                kotlinx.coroutines.flow.MutableStateFlow uiState = this.viewModel._uiState;
                // In copy$default a set mask bit keeps the current field, so 59 (0b111011) leaves
                // only bit 2 clear and replaces just the third field, with canRetry; the false and
                // null arguments are placeholders.
                Object current;
                // Retry until the state update is applied atomically
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        UiState.copy$default((UiState) current, false, false, canRetry, null, null, 0, 59))) {}
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Map appliedPacks = (Map) value;
                kotlinx.coroutines.flow.MutableStateFlow uiState = this.viewModel._uiState;
                Object current;
                // Mask 47 (0b101111) clears only bit 4, so only the fifth field takes
                // appliedPacks.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        UiState.copy$default((UiState) current, false, false, false, null, appliedPacks, 0, 47))) {}
                return kotlin.Unit.INSTANCE;
            }
            default: {
                List items = (List) value;
                kotlinx.coroutines.flow.MutableStateFlow uiState = this.viewModel._uiState;
                Object current;
                // Mask 31 (0b011111) clears only bit 5, so only the sixth field takes
                // items.size().
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        UiState.copy$default((UiState) current, false, false, false, null, null, items.size(), 31))) {}
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
