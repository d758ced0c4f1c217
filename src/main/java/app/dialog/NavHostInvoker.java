/*
 * Captures a NavHostController, a NavGraph, layout values, five UnaryFunction contents and two
 * flag words. This lets one BinaryFunction later call one of three NavHostKt members with a
 * Composer and an int. The constructor fixes every field, including the selector. invoke only
 * casts its two arguments and passes the captured fields, in the same order, to whichever member
 * the selector picks.
 */
package app.dialog;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

public final class NavHostInvoker implements BinaryFunction {
    /**
     * selector 0 calls NavHostKt.f and 1 calls NavHostKt.e. Every other value, including
     * negatives, calls NavHostKt.d. flagsA and flagsB go through unchanged.
     */
    public final int selector, flagsA, flagsB;
    public final NavHostController controller;
    public final NavGraph graph;
    public final Modifier modifier;
    public final Alignment alignment;
    /**
     * Every field already has its target type, so unlike ComposeInvoker, invoke casts only arg1
     * and arg2.
     */
    public final UnaryFunction content1, content2, content3, content4, content5;

    public NavHostInvoker(
            NavHostController controller,
            NavGraph graph,
            Modifier modifier,
            Alignment alignment,
            UnaryFunction content1,
            UnaryFunction content2,
            UnaryFunction content3,
            UnaryFunction content4,
            UnaryFunction content5,
            int flagsA,
            int flagsB,
            int selector) {

        this.selector = selector;
        this.controller = controller;
        this.graph = graph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer;
        int value;

        // The three branches pass identical argument lists, so the selector alone decides which
        // target receives them.
        switch (selector) {
            case 0:
                // arg2 must be a non-null Integer. The (int) cast on an Object unboxes it and
                // throws NullPointerException on null.
                composer = (Composer) arg1;
                value = (int) arg2;
                return NavHostKt.f(
                        controller,
                        graph,
                        modifier,
                        alignment,
                        content1,
                        content2,
                        content3,
                        content4,
                        content5,
                        flagsA,
                        flagsB,
                        composer,
                        value
                );

            case 1:
                composer = (Composer) arg1;
                value = (int) arg2;
                return NavHostKt.e(
                        controller,
                        graph,
                        modifier,
                        alignment,
                        content1,
                        content2,
                        content3,
                        content4,
                        content5,
                        flagsA,
                        flagsB,
                        composer,
                        value
                );

            default:
                composer = (Composer) arg1;
                value = (int) arg2;
                return NavHostKt.d(
                        controller,
                        graph,
                        modifier,
                        alignment,
                        content1,
                        content2,
                        content3,
                        content4,
                        content5,
                        flagsA,
                        flagsB,
                        composer,
                        value
                );
        }
    }
}
