/*
 * Two-argument function that forwards value pairs to one of four scroll or drag steps. Float pairs
 * go to the 1D animated scroll and the anchored drag; Offset pairs go to the 2D animated scroll
 * and the 2D semantics scroll.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import app.functions.BinaryFunction
import java.io.Serializable
import kotlin.jvm.internal.h0
import kotlin.jvm.internal.j0

// Several lambda bodies share this class; [a] selects the body to run.
class u(
    val b: Serializable?,
    val c: Any?,
    val a: Int
) : BinaryFunction {
    /**
     * Arguments are given as (c, b), the reverse of the primary order, and the selector is fixed
     * at 3, which lands in the anchored-drag else branch.
     */
    constructor(c: AnchoredDragScope, b: h0) : this(b, c, 3)

    /**
     * b is typed Serializable, so each branch casts it to its own type before use.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        return when (a) {
            0 -> `ScrollExtensionsKt$animateScrollBy$2`.a(b as h0, c as ScrollScope, p1 as Float, p2 as Float)
            1 -> `ScrollExtensionsKt$animateScrollBy$4`.a(b as j0, c as Scroll2DScope, p1 as Offset, p2 as Offset)
            2 -> `Scrollable2DKt$semanticsScrollBy$2`.a(b as j0, c as NestedScrollScope, p1 as Offset, p2 as Offset)
            else -> AnchoredDraggableKt.f(c as AnchoredDragScope, b as h0, p1 as Float, p2 as Float)
        }
    }
}
