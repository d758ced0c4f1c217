/*
 * Wraps an ArrayList as a one-argument function that reads the element at the given index and
 * always returns null; every value of $r8$classId takes the same path.
 */
package app.ui.scenario;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ListGetAction implements Function1 {
    public final int $r8$classId;
    public final ArrayList f$0;

    public ListGetAction(ArrayList arrayList, int i) {
        this.$r8$classId = i;
        this.f$0 = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Number and its int value must lie from 0 to size minus 1, or get
        // throws IndexOutOfBoundsException; the element read is dropped.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.get(((Number) obj).intValue());
                return null;
            case 1:
                this.f$0.get(((Number) obj).intValue());
                return null;
            case 2:
                this.f$0.get(((Number) obj).intValue());
                return null;
            default:
                this.f$0.get(((Number) obj).intValue());
                return null;
        }
    }
}
