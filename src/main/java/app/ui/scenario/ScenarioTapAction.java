/*
 * A no-argument tap handler that forwards a ScenarioMapItem's scenario id and title key, plus the
 * navigation callback, to ScenarioMapViewModel.onScenarioTapped. $r8$classId 0 always forwards. A
 * value of 1, or any other value, forwards only when the item is not locked and otherwise does
 * nothing.
 */
package app.ui.scenario;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.app.dttireland.ui.scenario.ScenarioMapViewModel;

public final class ScenarioTapAction implements Function0 {
    public final int $r8$classId;
    public final ScenarioMapViewModel f$0;
    public final ScenarioMapItem f$2;
    public final Function1 f$1;

    /**
     * Takes the case id explicitly, so it can build the variants that check locked.
     */
    public ScenarioTapAction(ScenarioMapItem scenarioMapItem, ScenarioMapViewModel viewModel, Function1 onNavigate, int i) {
        this.$r8$classId = i;
        this.f$2 = scenarioMapItem;
        this.f$0 = viewModel;
        this.f$1 = onNavigate;
    }

    /**
     * Always builds case 0, which forwards the tap even for a locked item.
     */
    public ScenarioTapAction(ScenarioMapViewModel viewModel, ScenarioMapItem scenarioMapItem, Function1 onNavigate) {
        this.$r8$classId = 0;
        this.f$0 = viewModel;
        this.f$2 = scenarioMapItem;
        this.f$1 = onNavigate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        ScenarioMapViewModel viewModel = this.f$0;
        Function1 onNavigate = this.f$1;
        switch (i) {
            case 0:
                ScenarioMapItem scenarioMapItem = this.f$2;
                // No locked check on this path; the view model receives every tap.
                viewModel.onScenarioTapped(scenarioMapItem.scenario.getId(), scenarioMapItem.scenario.getTitleKey(), onNavigate);
                break;
            case 1:
                ScenarioMapItem scenarioMapItem2 = this.f$2;
                // A locked item is dropped here without calling the view model or onNavigate.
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
        // Unit is returned whether or not the tap was forwarded.
        return Unit.INSTANCE;
    }
}
