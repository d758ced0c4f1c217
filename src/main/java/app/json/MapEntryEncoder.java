/*
 * Encodes according to a kind chosen at construction. Kind 1 writes a Map.Entry as two fields
 * through the context's a method: its key under descriptor f6.e_2.g and its value under f6.e_2.h.
 * Every other kind throws an EncodingException naming the value's class, which is how the
 * registry's fallback reports unknown types.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements c6.d_2 {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                c6.e_2 encoderContext = (c6.e_2) context;
                encoderContext.a(f6.e_2.g, entry.getKey());
                encoderContext.a(f6.e_2.h, entry.getValue());
                return;
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
