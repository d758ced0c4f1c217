/*
 * Hands out a WindowCalculatorProvider by passing one default provider through a replaceable
 * static function. getOrCreate applies whatever factory is current. overrideDecorator swaps in a
 * reference to a decorator's decorate method, and reset installs a new ScopeMapper.
 */
package app.window;

import app.dialog.ScopeMapper;
import app.functions.UnaryFunction;

public final class CalculatorHolder {
    public static final CalculatorHolder instance = new CalculatorHolder();

    // Maps the default provider to the provider in use; swapped out by overrideDecorator and reset
    public static UnaryFunction factory = new ScopeMapper(6);

    public static final DefaultCalculatorProvider provider = new DefaultCalculatorProvider();

    public final WindowCalculatorProvider getOrCreate() {
        // The cast throws ClassCastException if the current factory returns something other than a
        // WindowCalculatorProvider.
        return (WindowCalculatorProvider) factory.invoke(provider);
    }

    public final void overrideDecorator(StepProgressUpdate decorator) {
        factory = new CastingFunctionReference(1, decorator,
                StepProgressUpdate.class, "decorate",
                "decorate(Landroidx/window/layout/WindowMetricsCalculator;)Landroidx/window/layout/WindowMetricsCalculator;", 0);
    }

    public final void reset() {
        factory = new ScopeMapper(7);
    }
}
