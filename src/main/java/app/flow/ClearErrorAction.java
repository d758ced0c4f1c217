/*
 * Zero-argument callback that, when invoked, calls clearError on the captured ProfileViewModel and
 * returns Unit; caseIndex selects a branch, but both branches make the same call.
 */
package app.flow;

import com.app.dttireland.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that clears the error of a {@link ProfileViewModel}; every case does the same.
 */
public final class ClearErrorAction implements Function0 {
    public final ProfileViewModel viewModel;
    public final int caseIndex;

    public ClearErrorAction(ProfileViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any caseIndex other than 0 takes the default branch, so every value gives the same
        // effect.
        switch (caseIndex){
            case 0:
                viewModel.clearError();
                return Unit.INSTANCE;
            default:
                viewModel.clearError();
                return Unit.INSTANCE;
        }
    }
}
