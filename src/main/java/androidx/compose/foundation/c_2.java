/*
 * Captures a long, two booleans and an int. Given a SurfaceView, it forwards them to
 * AndroidExternalSurface_androidKt.g in the order long, first boolean, int, second boolean.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import app.functions.UnaryFunction;

public final class c_2 implements UnaryFunction {
    public final long a;
    public final boolean b;
    public final int c;
    public final boolean d;

    /**
     * The constructor order (int, boolean, long, boolean) differs from the order passed on, so
     * callers must match parameters by their position here.
     */
    public c_2(int i, boolean z, long j, boolean z2) {
        this.a = j;
        this.b = z;
        this.c = i;
        this.d = z2;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        return AndroidExternalSurface_androidKt.g(this.a, this.b, this.c, this.d, (SurfaceView) obj);
    }
}
