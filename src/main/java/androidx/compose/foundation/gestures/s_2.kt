/*
 * One function object stands in for seven single-argument bodies: drag-delta handlers for 2D, 1D
 * and scrollable drag, two transform animation steps, a bring-into-view completion handler and an
 * animation frame callback. The selector a chooses the body, and b and c are the captured values,
 * cast differently in each branch.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import app.functions.UnaryFunction
import kotlin.jvm.internal.j0
import kotlin.jvm.internal.k0_2

// Several lambda bodies share this class; [a] selects the body to run.
class s_2(
    val a: Int,
    val b: Any?,
    val c: Any?
) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        // Branches 0 to 2 expect a DragEvent.DragDelta, 3 and 4 an AnimationScope, 5 a nullable
        // Throwable, and the else branch a Long.
        return when (a) {
            0 -> `Draggable2DNode$drag$2`.a(b as Drag2DScope, c as Draggable2DNode, value as DragEvent.DragDelta)
            1 -> `DraggableNode$drag$2`.a(b as DragScope, c as DraggableNode, value as DragEvent.DragDelta)
            2 -> `ScrollableNode$drag$2$1`.a(b as NestedScrollScope, c as ScrollingLogic, value as DragEvent.DragDelta)
            3 -> `TransformableStateKt$animateBy$3`.a(b as k0_2<*>, c as TransformScope, value as AnimationScope<*, *>)
            4 -> `TransformableStateKt$animatePanBy$2`.a(b as j0, c as TransformScope, value as AnimationScope<*, *>)
            // The Throwable is cast as nullable, so a null argument passes through without a cast
            // failure.
            5 -> BringIntoViewRequestPriorityQueue.a(b as BringIntoViewRequestPriorityQueue, c as ContentInViewNode.Request, value as Throwable?)
            else -> UpdatableAnimationState.a(b as UpdatableAnimationState, c as UnaryFunction, value as Long)
        }
    }
}
