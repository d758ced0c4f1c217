/*
 * Carries no captured state, only a case number, and maps one argument to a result through one of
 * thirty static helpers. Cases 0 to 17 forward to VectorConvertersKt. From case 3 on, a value type
 * such as Dp, DpOffset, Size, Offset, IntOffset, IntSize or Rect is followed by a case taking its
 * AnimationVector form. Cases 18 to 29 reach drag-and-drop, drawing, and lazy list, grid and
 * staggered-grid helpers.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import app.functions.UnaryFunction;

import java.util.List;

public final class n_2 implements UnaryFunction {
    // Selects the case run by invoke().
    public final int a;

    /**
     * The case number alone decides the argument type invoke() expects; passing any other type
     * fails with ClassCastException at the cast.
     */
    public n_2(int i) {
        this.a = i;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            // Cases 0 and 1 take boxed Float and Integer values and case 2 takes an
            // AnimationVector1D; the value-then-vector pairing starts at case 3.
            case 0:
                return VectorConvertersKt.e((Float) obj);
            case 1:
                return VectorConvertersKt.l((Integer) obj);
            case 2:
                return VectorConvertersKt.f((AnimationVector1D) obj);
            case 3:
                return VectorConvertersKt.b((Dp) obj);
            case 4:
                return VectorConvertersKt.d((AnimationVector1D) obj);
            case 5:
                return VectorConvertersKt.g((DpOffset) obj);
            case 6:
                return VectorConvertersKt.i((AnimationVector2D) obj);
            case 7:
                return VectorConvertersKt.c((Size) obj);
            case 8:
                return VectorConvertersKt.o((AnimationVector2D) obj);
            case 9:
                return VectorConvertersKt.p((Offset) obj);
            case 10:
                return VectorConvertersKt.n((AnimationVector2D) obj);
            case 11:
                return VectorConvertersKt.k((IntOffset) obj);
            case 12:
                return VectorConvertersKt.m((AnimationVector2D) obj);
            case 13:
                return VectorConvertersKt.a((IntSize) obj);
            case 14:
                return VectorConvertersKt.h((AnimationVector2D) obj);
            // Rect in case 15 is paired with case 16, the only case taking an AnimationVector4D.
            case 15:
                return VectorConvertersKt.r((Rect) obj);
            case 16:
                return VectorConvertersKt.q((AnimationVector4D) obj);
            // Case 17 is the last VectorConvertersKt case and takes an AnimationVector1D, like
            // cases 2 and 4.
            case 17:
                return VectorConvertersKt.j((AnimationVector1D) obj);
            case 18:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) obj);
            case 19:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) obj);
            // Cases 20, 24 and 28 each take a Placeable.PlacementScope and forward it to the list,
            // grid and staggered-grid measure helpers respectively.
            case 20:
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            case 21:
                return LazyListScope.b((Integer) obj);
            // Cases 22, 25 and the default case each take a List and forward it to the list, grid
            // and staggered-grid state classes.
            case 22:
                return LazyListState.a((List) obj);
            case 23:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) obj);
            case 24:
                return LazyGridMeasureKt.c((Placeable.PlacementScope) obj);
            case 25:
                return LazyGridState.d((List) obj);
            // Cases 26 and 27 both take an Integer but reach different LazyGridStateKt helpers, d
            // and b.
            case 26:
                return LazyGridStateKt.d((Integer) obj);
            case 27:
                return LazyGridStateKt.b((Integer) obj);
            case 28:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
            // Any value of a outside 0 to 28, including negatives, lands here and expects a List.
            default:
                return LazyStaggeredGridState.b((List) obj);
        }
    }
}
