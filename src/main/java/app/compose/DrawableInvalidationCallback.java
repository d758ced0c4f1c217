/*
 * Routes a Drawable's invalidate, schedule and unschedule callbacks to one of two targets, chosen
 * by kind. For kind 0, an invalidation bumps a Compose counter on a DrawableState and refreshes
 * its stored size from the source drawable's intrinsic size. Scheduling for kind 0 goes through
 * the lazily created Handler held by DrawableSizing. Any other kind forwards each call to the
 * matching self method of a WrappedDrawable.
 */
package app.compose;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;

import app.drawable.WrappedDrawable;
import app.lang.LazyValue;

public final class DrawableInvalidationCallback implements Drawable.Callback {
    public final int kind;
    public final Object value;

    // Kind 0 drives a DrawableState, any other kind forwards to a WrappedDrawable.
    public DrawableInvalidationCallback(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.kind) {
            case 0:
                DrawableState drawableState = (DrawableState) this.value;
                MutableState mutableState = drawableState.invalidationCount;
                // Writing a new counter value, for example 3 becoming 4, changes the state, so
                // Compose readers of the counter see an update even when the size stays the same.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                // The size is read again from the source on every invalidation, so a drawable
                // whose intrinsic size changed is measured again.
                drawableState.size.setValue(Size.box_impl(DrawableSizing.intrinsicSize(drawableState.source)));
                return;
            default:
                ((WrappedDrawable) this.value).invalidateSelf();
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        switch (this.kind) {
            case 0:
                ((Handler) ((LazyValue) DrawableSizing.handlerLazy).getValue()).postAtTime(runnable, when);
                return;
            default:
                ((WrappedDrawable) this.value).scheduleSelf(runnable, when);
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((Handler) ((LazyValue) DrawableSizing.handlerLazy).getValue()).removeCallbacks(runnable);
                return;
            default:
                ((WrappedDrawable) this.value).unscheduleSelf(runnable);
                return;
        }
    }
}
