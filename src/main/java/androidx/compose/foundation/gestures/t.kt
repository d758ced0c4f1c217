/*
 * Single-argument function carrying five captured values. Selector 0 routes a Float to the
 * mouse-wheel scroll dispatch step. Any other selector hands the raw argument to the
 * anchored-draggable companion helper, together with its two function values and two animation
 * specs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import app.functions.NullaryFunction
import app.functions.UnaryFunction
import kotlin.jvm.internal.f0
import kotlin.jvm.internal.h0
import kotlin.jvm.internal.k0_2

// Several lambda bodies share this class; [a] selects the body to run.
class t(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val a: Int
) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        return when (a) {
            // The argument must be a Float here; in the other branch it is passed on uncast.
            0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.a(b as MouseWheelScrollingLogic, c as k0_2<*>, d as h0, e as ScrollingLogic, f as f0, value as Float)
            else -> AnchoredDraggableState.Companion.h(b as UnaryFunction, c as NullaryFunction, d as AnimationSpec<*>, e as DecayAnimationSpec<*>, f as UnaryFunction, value)
        }
    }
}
