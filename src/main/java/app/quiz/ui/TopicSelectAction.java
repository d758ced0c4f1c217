/*
 * A no-argument callback that calls onSelect with a category id string picked by variant and
 * returns Unit.
 */
package app.quiz.ui;

/** Passes a fixed category id to the selection callback. */
public final class TopicSelectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onSelect;

    public TopicSelectAction(kotlin.jvm.functions.Function1 onSelect, int i) {
        this.variant = i;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: onSelect.invoke("hazard_awareness"); break;
            case 1: onSelect.invoke("rules_of_road"); break;
            // Every variant except 0, negatives included, sends "rules_of_road".
            default: onSelect.invoke("rules_of_road"); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
