package app.quiz.ui;

/** Passes a fixed category id to the selection callback. */
public final class TopicSelectAction implements e9.a_2 {
    public final int variant;
    public final e9.c_2 onSelect;

    public TopicSelectAction(e9.c_2 onSelect, int i) {
        this.variant = i;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects hazard_awareness; 1 and every other value select rules_of_road.
        switch (variant) {
            case 0: onSelect.invoke("hazard_awareness"); break;
            case 1: onSelect.invoke("rules_of_road"); break;
            default: onSelect.invoke("rules_of_road"); break;
        }
        return p8.z_2.a;
    }
}
