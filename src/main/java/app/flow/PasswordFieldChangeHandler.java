/*
 * Handles a text change for a password field held in Compose state: it writes the new string into
 * one MutableState and sets two other states to null. Every index value takes the same path
 * through invoke.
 */
package app.flow;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PasswordFieldChangeHandler implements Function1 {
    public final int index;
    public final MutableState errorState;
    public final MutableState passwordState;
    public final MutableState confirmErrorState;

    /**
     * Arguments arrive in a different order from the field declarations; the first one,
     * passwordState, is the state that receives the text.
     */
    public PasswordFieldChangeHandler(MutableState passwordState, MutableState errorState, MutableState confirmErrorState, int i) {
        this.index = i;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.confirmErrorState = confirmErrorState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.index) {
            case 0:
                // p1 must be a String or null, because the cast throws ClassCastException for any
                // other type.
                return invoke((String) p1);
            case 1:
                return invoke((String) p1);
            default:
                return invoke((String) p1);
        }
    }

    // Stores the new text and clears both error messages
    private Unit invoke(final String it) {
        this.passwordState.setValue(it);
        // Both error states are reset after the text is stored, so each edit drops any earlier
        // error shown for this field.
        this.errorState.setValue(null);
        this.confirmErrorState.setValue(null);
        return Unit.INSTANCE;
    }
}
