/*
 * Writes one bare JSON value through the g_2 context. Kind 0 casts the value to String and calls
 * b; any other kind casts it to Boolean and calls d, so a value of the wrong type throws
 * ClassCastException.
 */
package app.json;

import c6.g_2;

import java.io.IOException;

public final class ScalarEncoder implements c6.f_2 {
    public final int kind;

    public ScalarEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0: {
                String string = (String) value;
                ((g_2) context).b(string);
                return;
            }
            default: {
                Boolean flag = (Boolean) value;
                ((g_2) context).d(flag);
                return;
            }
        }
    }
}
