/*
 * Single-argument function keeping one Float plus two captured values, shared by three unrelated
 * bodies: an updatable animation frame step, a lazy-layout scroll animation step and a
 * cursor-handle draw. The selector fixes how c, d and the argument are cast.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.functions.UnaryFunction
import kotlin.jvm.internal.h0

// Several lambda bodies share this class; [a] selects the body to run.
class z_2(
    val b: Float,
    val c: Any?,
    val d: Any?,
    val a: Int
) : UnaryFunction {
    /**
     * Takes c first and b second, stores them by name, and fixes the selector at 0 for the
     * animation-frame branch.
     */
    constructor(
        c: UpdatableAnimationState,
        b: Float,
        d: UnaryFunction
    ) : this(b, c, d, 0)

    override fun invoke(value: Any?): Any? {
        // The Float b is passed unchanged to every branch; only the types of c, d and the argument
        // vary.
        return when (a) {
            // Branch 0 expects the argument to be a Long.
            0 -> {
                val c = this.c as UpdatableAnimationState
                val d = this.d as UnaryFunction
                val longValue = value as Long
                UpdatableAnimationState.b(c, b, d, longValue)
            }
            // Branch 1 expects an AnimationScope on each call.
            1 -> {
                val c = this.c as h0
                val d = this.d as LazyLayoutScrollScope
                val scope = value as AnimationScope<*, *>
                LazyLayoutScrollScopeKt.b(b, c, d, scope)
            }
            else -> {
                // Any selector above 1 draws the cursor handle, so the argument must then be a
                // ContentDrawScope.
                val c = this.c as ImageBitmap
                val d = this.d as ColorFilter
                val scope = value as ContentDrawScope
                AndroidCursorHandle_androidKt.a(b, c, d, scope)
            }
        }
    }
}
