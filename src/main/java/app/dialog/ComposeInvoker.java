/*
 * Captures a full argument list so that one BinaryFunction can later call either of two large
 * composable targets with a Composer and an int. Each constructor fixes the selector, 0 or 1, and
 * stores its arguments into a shared set of fields. invoke casts those fields back according to
 * the selector and appends arg1 and arg2. Because the two layouts reuse the same fields for
 * different types, the selector and the constructor that set it must always agree.
 */
package app.dialog;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateInputValidator;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.DateInputFormat;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import java.util.Locale;

public final class ComposeInvoker implements BinaryFunction {
    /**
     * Typed as Object because the two constructors store different types in the same slot. For
     * example, controller holds a NavHostController or a Long, route holds a String or a
     * CalendarModel, and label and alignment hold String and Alignment or two BinaryFunctions.
     */
    public final Object controller, route, label, alignment, slot1, slot2, slot3, slot4, slot5;
    public final Modifier modifier;
    public final UnaryFunction content;
    /**
     * flags, sizeA and sizeB are passed to the target unchanged. They sit in the same argument
     * positions in both branches.
     */
    public final int flags, sizeA, sizeB;
    /**
     * Set only by the constructors, to 0 or 1. invoke uses it to decide which types to cast the
     * Object slots back to.
     */
    public final int selector;

    /**
     * Layout for selector 0. Each argument goes into the slot of the same name and is cast back to
     * its declared type in invoke.
     */
    public ComposeInvoker(
            NavHostController controller,
            String route,
            Modifier modifier,
            Alignment alignment,
            String label,
            UnaryFunction content,
            UnaryFunction slot1,
            UnaryFunction slot2,
            UnaryFunction slot3,
            UnaryFunction slot4,
            UnaryFunction slot5,
            int flags,
            int sizeA,
            int sizeB) {

        this.selector = 0;
        this.controller = controller;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.label = label;
        this.content = content;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.flags = flags;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    /**
     * Layout for selector 1. Slot names do not describe their contents here. The boxed Long
     * parameter lets controller hold null, which the later (Long) cast accepts.
     */
    public ComposeInvoker(
            Modifier modifier,
            Long controller,
            UnaryFunction content,
            CalendarModel route,
            BinaryFunction label,
            BinaryFunction alignment,
            int flags,
            DateInputValidator slot1,
            DateInputFormat slot2,
            Locale slot3,
            DatePickerColors slot4,
            FocusRequester slot5,
            int sizeA,
            int sizeB) {

        this.selector = 1;
        this.modifier = modifier;
        this.controller = controller;
        this.content = content;
        this.route = route;
        this.label = label;
        this.alignment = alignment;
        this.flags = flags;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer ;
        int value ;

        // Only the two constructors set selector, so the default branch runs only for the second
        // layout. Its casts match the types that constructor accepted.
        switch (selector) {
            case 0:
                composer = (Composer) arg1;
                value = (int) arg2;
                // Slots follow in constructor order, then the Composer and the int unboxed from
                // arg2. A null arg2 throws NullPointerException on unboxing.
                return NavHostKt.h(
                        (NavHostController) controller,
                        (String) route,
                        modifier,
                        (Alignment) alignment,
                        (String) label,
                        content,
                        (UnaryFunction) slot1,
                        (UnaryFunction) slot2,
                        (UnaryFunction) slot3,
                        (UnaryFunction) slot4,
                        (UnaryFunction) slot5,
                        flags,
                        sizeA,
                        sizeB,
                        composer,
                        value
                );

            default:
                composer = (Composer) arg1;
                value = (int) arg2;
                return DateInputKt.e(
                        modifier,
                        (Long) controller,
                        content,
                        (CalendarModel) route,
                        (BinaryFunction) label,
                        (BinaryFunction) alignment,
                        flags,
                        (DateInputValidator) slot1,
                        (DateInputFormat) slot2,
                        (Locale) slot3,
                        (DatePickerColors) slot4,
                        (FocusRequester) slot5,
                        sizeA,
                        sizeB,
                        composer,
                        value
                );
        }
    }
}
