package app.ui.scenario;

import com.app.dttireland.ui.scenario.ScenarioViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Click handler that maps a fixed action id to one ScenarioViewModel call. Ids 0 and 1 start play
 * with false or true, 2 forwards a user action, 3 plays again, 4 moves to the next difficulty, 5
 * opens the feedback detail, and any other id closes it.
 */
public final class ScenarioViewModelAction implements Function0 {

    public final int actionId;
    public final ScenarioViewModel viewModel;

    public ScenarioViewModelAction(ScenarioViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }
    @Override
    public Object invoke() {
        switch (this.actionId) {
            case 0: {
                this.viewModel.startPlay(false);
                break;
            }
            case 1: {
                this.viewModel.startPlay(true);
                break;
            }
            case 2: {
                this.viewModel.onUserAction();
                break;
            }
            case 3: {
                this.viewModel.playAgain();
                break;
            }
            case 4: {
                this.viewModel.nextDifficulty();
                break;
            }
            case 5: {
                this.viewModel.openFeedbackDetail();
                break;
            }
            // Ids outside 0 to 5, negatives included, all close the feedback detail rather than
            // fail.
            default: {
                this.viewModel.closeFeedbackDetail();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
