package app.flow;

import com.app.dttireland.data.model.UserProgress;
import com.app.dttireland.ui.profile.ProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow collector that folds emitted values into the UI state of a {@link ProfileViewModel}.
 */
public final class ProfileStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * caseIndex decides what emit expects: 0 expects a List of categories. Any other value expects
     * a UserProgress, so pairing an index with the wrong flow fails with a ClassCastException.
     */
    public final int caseIndex;
    public final ProfileViewModel viewModel;
    public ProfileStateCollector(ProfileViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    /**
     * Case 0 recomputes the driving grade from the emitted list; every other case stores the
     * emitted {@link UserProgress}.
     *
     * @param object       The emitted value.
     * @param continuation Coroutine continuation.
     * @return [Unit].
     */
    @Override
    public final Object emit(final Object object, final Continuation continuation) {
        switch (caseIndex){
            case 0:
                final List categories = (List) object;
                final ProfileViewModel viewModel = this.viewModel;
                final kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel._uiState;
                // This compare-and-set loop rebuilds the update from the newer value when another
                // writer changed the state between the read and the write, so that write is kept.
                // The grade is recomputed on every attempt.
                while (true) {
                    final Object value = stateFlow.getValue();
                    final ProfileUiState state = (ProfileUiState) value;
                    final String computedGrade = viewModel.computeDrivingGrade(categories);
                    final ProfileUiState newState = ProfileUiState.copy(state, null, null, computedGrade, 31);
                    if (stateFlow.compareAndSet(value, newState)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                return collectInRoot(object, continuation);
        }
    }

    /**
     * Updates the [ProfileUiState] with the newly received [UserProgress].
     *
     * @param value       The new [UserProgress].
     * @param $completion Coroutine continuation.
     * @return [Unit].
     */
    private final Object collectInRoot(final Object value, final Continuation $completion) {
        final UserProgress progress = (UserProgress) value;
        final kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel._uiState;
        // This uses the same retry loop as case 0. Only the progress is replaced, and every other
        // field comes from the state read on this attempt.
        while (true) {
            final Object current = stateFlow.getValue();
            final ProfileUiState state = (ProfileUiState) current;
            final ProfileUiState newState = ProfileUiState.copy(state, progress, null, null, 60);
            if (stateFlow.compareAndSet(current, newState)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
