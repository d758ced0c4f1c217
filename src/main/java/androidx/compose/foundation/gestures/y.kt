/*
 * Captures b and a TransformScope and, on each animation frame, forwards the AnimationScope to
 * either the rotate-by step for selector 0 or the zoom-by step for any other selector.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import app.functions.UnaryFunction
import kotlin.jvm.internal.h0

// Rotation (0) or zoom animation step, chosen by [a].
class y(
    val b: h0,
    val c: TransformScope,
    val a: Int
) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        return when (a) {
            // Both branches pass the same captured b and c; only the target body differs.
            0 -> {
                val c = this.c
                val scope = value as AnimationScope<*, *>
                `TransformableStateKt$animateRotateBy$2`.a(b, c, scope)
            }
            else -> {
                val c = this.c
                val scope = value as AnimationScope<*, *>
                `TransformableStateKt$animateZoomBy$3`.a(b, c, scope)
            }
        }
    }
}
