/*
 * Captures an int and two objects and runs one of four helpers on one argument: ScrollNode
 * placement, a list prefetch step, an ImeEditCommand_androidKt edit on a TextFieldBuffer, or a
 * RecomposeScopeImpl call with a Composition. The first constructor takes the case explicitly. The
 * second, taking an int, a String and a List, always selects case 2.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import app.functions.UnaryFunction;
import state.SimCanvasUpdate;

public final class f0 implements UnaryFunction {
    public final int b;
    public final Object c;
    public final Object d;
    // Selects the case run by invoke().
    public final int a;

    /**
     * What c and d hold depends on the case; for example, case 0 expects a ScrollNode in c and a
     * Placeable in d.
     */
    public f0(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ScrollNode.a((ScrollNode) this.c, this.b, (Placeable) this.d, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListState$prefetchScope$1.a((UnaryFunction) this.c, this.b, (LazyListMeasureResult) this.d, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 2:
                // Case 2 passes c, d, b, moving the stored int to the end, so the helper gets the
                // String, the List and then the int.
                return ImeEditCommand_androidKt.b((String) this.c, (List) this.d, this.b, (TextFieldBuffer) obj);
            default:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.c, this.b, (SimCanvasUpdate) this.d, (Composition) obj);
        }
    }

    /**
     * Sets the case to 2 and stores the int, String and List, so case 2 can forward them as
     * String, List, int.
     */
    public f0(int i, String str, List list) {
        this.a = 2;
        this.c = str;
        this.d = list;
        this.b = i;
    }
}
