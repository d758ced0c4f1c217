/*
 * Packs up to four captured values and an integer selector into one single-argument function
 * object. On each call it casts the captured values and the argument back to the types each body
 * expects. It then forwards them to one of three static bodies: the content-in-view launch step,
 * the fling step, or the mouse-wheel scrolling step.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import app.functions.UnaryFunction
import kotlin.jvm.internal.h0
import kotlinx.coroutines.c2

// Several lambda bodies share this class; [a] selects the body to run.
class g_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val a: Int
) : UnaryFunction {
    /**
     * Parameters arrive in the order b, c, e, d but are stored by name, so a positional caller
     * must supply the NestedScrollScope third. The selector is fixed at 2, which reaches the else
     * branch.
     */
    constructor(
        b: h0,
        c: MouseWheelScrollingLogic,
        e: NestedScrollScope,
        d: UnaryFunction
    ) : this(b, c, d, e, 2)

    /**
     * Any selector other than 0 or 1 falls to the mouse-wheel body. A wrong cast throws
     * ClassCastException when the function is invoked, not when it is constructed.
     */
    override fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> `ContentInViewNode$launchAnimation$2$1`.b(b as ContentInViewNode, c as UpdatableAnimationState, d as c2, e as NestedScrollScope, value as Float)
            1 -> `DefaultFlingBehavior$performFling$2`.a(b as h0, c as ScrollScope, d as h0, e as DefaultFlingBehavior, value as AnimationScope<*, *>)
            else -> MouseWheelScrollingLogic.a(b as h0, c as MouseWheelScrollingLogic, e as NestedScrollScope, d as UnaryFunction, value as AnimationScope<*, *>)
        }
    }
}
