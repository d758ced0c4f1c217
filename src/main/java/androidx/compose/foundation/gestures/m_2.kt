/*
 * Adapts a two-argument callback, taking a pointer change and a Float drag amount, to either the
 * horizontal or the vertical drag-gesture body, passing the captured b through unchanged.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import app.functions.BinaryFunction
import kotlin.jvm.internal.h0

// Horizontal (0) or vertical drag callback, chosen by [a].
class m_2(
    val b: h0,
    val a: Int
) : BinaryFunction {
    override fun invoke(p1: Any, p2: Any): Any {
        val a = this.a
        val change = p1 as PointerInputChange
        val floatValue = p2 as Float
        // Selector 0 picks horizontal; every other value picks vertical.
        return when (a) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.a(b, change, floatValue)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.a(b, change, floatValue)
        }
    }
}
