/*
 * Holds three captured values and a selector. On each two-argument call it dispatches either to
 * the drag-gesture node's pointer handler, which takes a change plus an Offset, or to the
 * semantics scroll-by step, which takes two Floats.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.functions.BinaryFunction
import kotlin.jvm.internal.h0
import kotlin.jvm.internal.j0

// Several lambda bodies share this class; [a] selects the body to run.
class q_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val a: Int
) : BinaryFunction {
    override fun invoke(p1: Any, p2: Any): Any {
        // Only 0 reaches the drag handler; any other selector is treated as the scroll case, so p1
        // and p2 must then both be Floats.
        return when (a) {
            0 -> `DragGestureNode$initializePointerInputNode$1`.c(b as DragGestureNode, c as j0, d as VelocityTracker, p1 as PointerInputChange, p2 as Offset)
            else -> `ScrollableKt$semanticsScrollBy$2`.a(b as h0, c as ScrollingLogic, d as NestedScrollScope, p1 as Float, p2 as Float)
        }
    }
}
