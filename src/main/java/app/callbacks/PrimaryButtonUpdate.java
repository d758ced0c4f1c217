package app.callbacks;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;
import app.functions.NullaryFunction;
import app.unit.UnitValue;

/** Sets, clears or toggles a state value; index selects the action. */
public final class PrimaryButtonUpdate implements NullaryFunction {
    /**
     * The index is positional, so renumbering a case changes what every instance built with that
     * number does. Several numbers share one action.
     */
    public final int index;
    public final MutableState state;

    /**
     * The state must hold what the chosen index writes or reads: a String for 0 to 7, and a
     * non-null Boolean for the toggling cases.
     */
    public PrimaryButtonUpdate(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each call writes at most one state and every case returns at once, so there is no
        // fall-through.
        switch (index) {
            case 0:
                state.setValue("ur");
                return UnitValue.INSTANCE;
            case 1:
                state.setValue("en");
                return UnitValue.INSTANCE;
            case 2:
                state.setValue("pl");
                return UnitValue.INSTANCE;
            case 3:
                state.setValue("uk");
                return UnitValue.INSTANCE;
            case 4:
                state.setValue("ga");
                return UnitValue.INSTANCE;
            case 5:
                state.setValue("ar");
                return UnitValue.INSTANCE;
            case 6:
                state.setValue("ro");
                return UnitValue.INSTANCE;
            case 7:
                state.setValue("pt");
                return UnitValue.INSTANCE;
            case 8:
                // Returns whatever the callee returns rather than UnitValue.INSTANCE.
                return BasicTextContextMenuProviderKt.d(state);
            case 9: {
                MutableState s = state;
                // Reads and writes in two separate steps. Unboxing throws if the value is null or
                // not a Boolean.
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 10: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 11: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 12: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 13: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 14:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 20: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 21:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 22: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 23: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 24: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return UnitValue.INSTANCE;
            }
            case 25:
                state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            // Any index above 27 or below 0 also lands here and sets FALSE.
            default:
                state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
        }
    }
}
