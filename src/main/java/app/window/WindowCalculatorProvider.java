/*
 * Exposes the holder's three operations as static interface methods, each forwarding to the single
 * CalculatorHolder.instance.
 */
package app.window;

public interface WindowCalculatorProvider {
    CalculatorHolder holder = CalculatorHolder.instance;

    static WindowCalculatorProvider getOrCreate() {
        return holder.getOrCreate();
    }

    static void overrideDecorator(StepProgressUpdate decorator) {
        holder.overrideDecorator(decorator);
    }

    static void reset() {
        holder.reset();
    }
}
