/*
 * Holds two captured objects and applies one of five helpers to a single argument chosen by a.
 * Case 0 runs with a Context. Cases 2 and 3 run with a ContentDrawScope for BorderModifierNode,
 * along a Path or a generic Outline. Cases 1 and 4 pair a Throwable with a
 * MutableInteractionSource and an Interaction.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import app.functions.UnaryFunction;

public final class b_2 implements UnaryFunction {
    public final Object b;
    public final Object c;
    // Selects the case run by invoke().
    public final int a;

    /**
     * b and c must match the types cast for the chosen case; for example, case 2 requires a Path
     * in b and a Brush in c.
     */
    public b_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // app.functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AndroidExternalSurface_androidKt.b((UnaryFunction) this.b, (AndroidExternalSurfaceState) this.c, (Context) obj);
            // Cases 1 and 4 share a shape: the interaction source and interaction captured here
            // plus the Throwable handed to invoke(). Case 1 narrows the interaction to
            // PressInteraction.Cancel.
            case 1:
                return AbstractClickableNode.c((MutableInteractionSource) this.b, (PressInteraction.Cancel) this.c, (Throwable) obj);
            case 2:
                return BorderModifierNode.a((Path) this.b, (Brush) this.c, (ContentDrawScope) obj);
            case 3:
                return BorderModifierNode.e((Outline.Generic) this.b, (Brush) this.c, (ContentDrawScope) obj);
            default:
                return FocusableNode.a((MutableInteractionSource) this.b, (Interaction) this.c, (Throwable) obj);
        }
    }
}
