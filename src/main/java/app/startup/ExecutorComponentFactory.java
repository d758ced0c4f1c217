/*
 * Provides four shared factories, each of which resolves one qualified Executor from the component
 * container and wraps it as a coroutine dispatcher with ExecutorsKt.from. The qualifier picked by
 * kind decides which executor backs the dispatcher: blocking, lightweight, background or UI.
 */
package app.startup;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.components.ComponentKey;
import app.components.LanguageOptionCardUpdate;
import app.qualifiers.BackgroundQualifier;
import app.qualifiers.BlockingQualifier;
import app.qualifiers.LightweightQualifier;
import app.qualifiers.UiQualifier;

import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorComponentFactory implements ComponentFactory {
    /**
     * Kinds 0 to 3 map in order to the blocking, lightweight, background and UI executors.
     */
    public static final ExecutorComponentFactory firstFactory = new ExecutorComponentFactory(0);
    public static final ExecutorComponentFactory secondFactory = new ExecutorComponentFactory(1);
    public static final ExecutorComponentFactory thirdFactory = new ExecutorComponentFactory(2);
    public static final ExecutorComponentFactory fourthFactory = new ExecutorComponentFactory(3);
    /**
     * Selects the qualifier in create; any value other than 0, 1 or 2 falls through to the UI
     * executor.
     */
    public final int kind;

    public ExecutorComponentFactory(int kind) {
        this.kind = kind;
    }

    // Wraps the qualified executor of the chosen kind as a coroutine dispatcher.
    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                // The container must be a LanguageOptionCardUpdate, or the cast throws
                // ClassCastException. The key pairs a qualifier annotation class with the Executor
                // type, so each qualifier resolves its own executor.
                Object blockingExecutor = ((LanguageOptionCardUpdate) componentContainer).resolve(new ComponentKey(BlockingQualifier.class, Executor.class));
                return ExecutorsKt.from((Executor) blockingExecutor);
            case 1:
                Object lightweightExecutor = ((LanguageOptionCardUpdate) componentContainer).resolve(new ComponentKey(LightweightQualifier.class, Executor.class));
                return ExecutorsKt.from((Executor) lightweightExecutor);
            case 2:
                Object backgroundExecutor = ((LanguageOptionCardUpdate) componentContainer).resolve(new ComponentKey(BackgroundQualifier.class, Executor.class));
                return ExecutorsKt.from((Executor) backgroundExecutor);
            // The default branch serves kind 3 and any other unmatched kind.
            default:
                Object uiExecutor = ((LanguageOptionCardUpdate) componentContainer).resolve(new ComponentKey(UiQualifier.class, Executor.class));
                return ExecutorsKt.from((Executor) uiExecutor);
        }
    }
}
