/*
 * Looks up the item at the index it is given, drops it and returns null; every variant runs the
 * same statement.
 */
package app.quiz.ui;

import java.util.List;

/** Reads the item at the given index and returns null. */
public final class ItemGetter implements kotlin.jvm.functions.Function1 {
    public final List items;
    public final int variant;

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            // List.get throws for an index outside 0 to size minus 1, so a bad index fails here
            // instead of giving null.
            case 0: { items.get(((Number)arg).intValue()); return null; }
            case 1: { items.get(((Number)arg).intValue()); return null; }
            case 2: { items.get(((Number)arg).intValue()); return null; }
            default: { items.get(((Number)arg).intValue()); return null; }
        }
    }

    public ItemGetter(List items, int i) {
        this.variant = i;
        this.items = items;
    }
}
