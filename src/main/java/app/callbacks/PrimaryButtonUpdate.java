/*
 * Runs one fixed action on a shared MutableState, chosen by index. Indexes 0–7 store a fixed
 * two-letter string, and index 8 hands the state to BasicTextContextMenuProviderKt.d and returns
 * its result. The remaining indexes either flip a Boolean value or set it to TRUE or FALSE. Every
 * branch except 8 returns Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** Sets, clears or toggles a state value; index selects the action. */
public final class PrimaryButtonUpdate implements Function0 {
    /**
     * Indexes 28 and above, and negative ones, fall to the default branch and set FALSE.
     */
    public final int index;
    /**
     * For the flip branches the state must hold a non-null Boolean. A null value throws
     * NullPointerException on unboxing, and a String throws ClassCastException.
     */
    public final MutableState state;

    /**
     * The arguments come in the order state, index, unlike the field order.
     */
    public PrimaryButtonUpdate(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each of indexes 0–7 writes a different string, from "ur" at 0 to "pt" at 7, replacing
        // whatever value the state held before.
        switch (index) {
            case 0:
                state.setValue("ur");
                return Unit.INSTANCE;
            case 1:
                state.setValue("en");
                return Unit.INSTANCE;
            case 2:
                state.setValue("pl");
                return Unit.INSTANCE;
            case 3:
                state.setValue("uk");
                return Unit.INSTANCE;
            case 4:
                state.setValue("ga");
                return Unit.INSTANCE;
            case 5:
                state.setValue("ar");
                return Unit.INSTANCE;
            case 6:
                state.setValue("ro");
                return Unit.INSTANCE;
            case 7:
                state.setValue("pt");
                return Unit.INSTANCE;
            case 8:
                // Returns whatever the callee returns rather than Unit.INSTANCE.
                return BasicTextContextMenuProviderKt.d(state);
            // Indexes 9–13, 20 and 22–24 all read the current value and write its negation.
            // Starting from false, one call gives true and a second call restores false.
            case 9: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 10: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 11: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 12: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 13: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            // Indexes 14, 15, 18, 19, 21, 26 and 27 set FALSE regardless of the current value, so
            // repeating the call changes nothing.
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Indexes 16, 17 and 25 set TRUE regardless of the current value.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 23: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 24: {
                MutableState s = state;
                s.setValue(!((Boolean) s.getValue()));
                return Unit.INSTANCE;
            }
            case 25:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // This branch also catches every index outside 0–27, such as 30 or -1, and clears the
            // state to FALSE.
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
