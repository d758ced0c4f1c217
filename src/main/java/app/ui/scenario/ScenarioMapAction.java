/*
 * A no-argument action that runs one ScenarioMapViewModel operation chosen by $r8$classId. It
 * dismisses the paywall (0 or 3), upgrades or dismisses the ad gate (1, 2), or refreshes (4). For
 * any other id it rewrites the view model's UI state directly.
 */
package app.ui.scenario;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.app.dttireland.ui.scenario.ScenarioMapViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScenarioMapAction implements Function0 {
    public final int $r8$classId;
    public final ScenarioMapViewModel f$0;

    public ScenarioMapAction(ScenarioMapViewModel vm, int i) {
        this.$r8$classId = i;
        this.f$0 = vm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        ScenarioMapViewModel vm = this.f$0;
        switch (i) {
            case 0:
                vm.dismissPaywall();
                break;
            case 1:
                vm.onAdGateUpgrade();
                break;
            case 2:
                vm.onAdGateDismiss();
                break;
            case 3:
                vm.dismissPaywall();
                break;
            case 4:
                vm.refresh();
                break;
            default:
                // The copy keeps the current state's value at each position the final mask
                // argument flags, and takes the values passed here at the others.
                MutableStateFlow uiState = vm._uiState;
                // Retry until the update is applied to the latest state
                while (true) {
                    // The copy is built from the value just read, so a concurrent change to other
                    // fields is not overwritten; compareAndSet fails and the loop reads again.
                    Object value = uiState.getValue();
                    if (uiState.compareAndSet(value, ScenarioMapUiState.copy$default((ScenarioMapUiState) value, false, null, null, null, false, false, 0, 0, null, null, false, false, true, false, null, null, false, false, false, null, 1826815))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
