package app.window

import android.graphics.Rect
import app.geometry.Bounds

/**
 * A class that holds the current metrics properties of the window.
 */
public class WindowMetrics(
    public val _bounds: Bounds,
    public val density: Float,
) {

    // Convenience constructor taking a Rect.
    public constructor(rect: Rect, density: Float) : this(Bounds(rect), density)

    // Convenience method for using as a Rect.
    public fun toRect(): Rect {
        return Rect(_bounds.left, _bounds.top, _bounds.right, _bounds.bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals a WindowMetrics, even with
        // the same bounds and density.
        if (other == null || this::class != other::class) return false

        other as WindowMetrics

        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        // Hashes the same two fields that equals compares, so equal metrics always share a hash.
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
