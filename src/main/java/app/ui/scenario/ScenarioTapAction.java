package app.ui.scenario;

import app.core.UnitValue;
import app.functions.NullaryFunction;
import app.functions.UnaryFunction;
import com.app.dttireland.ui.scenario.ScenarioMapViewModel;

/**
 * Tap handler for one scenario map item, with $r8$classId picking the variant.
 */
public final class ScenarioTapAction implements NullaryFunction {
    public final int $r8$classId;
    public final ScenarioMapViewModel f$0;
    public final ScenarioMapItem f$2;
    public final UnaryFunction f$1;

    public ScenarioTapAction(ScenarioMapItem scenarioMapItem, ScenarioMapViewModel viewModel, UnaryFunction onNavigate, int i) {
        this.$r8$classId = i;
        this.f$2 = scenarioMapItem;
        this.f$0 = viewModel;
        this.f$1 = onNavigate;
    }

    /**
     * This constructor always builds variant 0, which forwards the tap even when the item is
     * locked.
     */
    public ScenarioTapAction(ScenarioMapViewModel viewModel, ScenarioMapItem scenarioMapItem, UnaryFunction onNavigate) {
        this.$r8$classId = 0;
        this.f$0 = viewModel;
        this.f$2 = scenarioMapItem;
        this.f$1 = onNavigate;
    }

    @Override // app.functions.NullaryFunction
    public final Object invoke() {
        int i = this.$r8$classId;
        ScenarioMapViewModel viewModel = this.f$0;
        UnaryFunction onNavigate = this.f$1;
        switch (i) {
            case 0:
                ScenarioMapItem scenarioMapItem = this.f$2;
                // The view model gets the scenario's id and title key together with the onNavigate
                // callback.
                viewModel.onScenarioTapped(scenarioMapItem.scenario.getId(), scenarioMapItem.scenario.getTitleKey(), onNavigate);
                break;
            case 1:
                ScenarioMapItem scenarioMapItem2 = this.f$2;
                // Variants 1 and 2 drop taps on locked items: no view-model call is made, and Unit
                // is still returned.
                if (!scenarioMapItem2.locked) {
                    viewModel.onScenarioTapped(scenarioMapItem2.scenario.getId(), scenarioMapItem2.scenario.getTitleKey(), onNavigate);
                    break;
                }
                break;
            default:
                ScenarioMapItem scenarioMapItem3 = this.f$2;
                if (!scenarioMapItem3.locked) {
                    viewModel.onScenarioTapped(scenarioMapItem3.scenario.getId(), scenarioMapItem3.scenario.getTitleKey(), onNavigate);
                    break;
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
