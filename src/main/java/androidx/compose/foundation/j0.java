/*
 * Stateless two-argument function that casts its inputs to a SaverScope and a ScrollState and
 * passes them, in that order, to ScrollState.b.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import app.functions.BinaryFunction;

public final class j0 implements BinaryFunction {
    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        SaverScope saverScope = (SaverScope) obj;
        ScrollState scrollState = (ScrollState) obj2;
        return ScrollState.b(saverScope, scrollState);
    }
}
