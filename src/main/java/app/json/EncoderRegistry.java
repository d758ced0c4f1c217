/*
 * Keeps two type-to-encoder tables for the JSON encoder: objectEncoders for types written as JSON
 * objects and valueEncoders for types written as one bare value. The constructor seeds value
 * encoders for String, Boolean and Date, and a(...) registers an object encoder. fallbackEncoder
 * is the kind-0 MapEntryEncoder, which throws for any type found in neither table.
 */
package app.json;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements d6.b_2 {
    public static final DateEncoder DATE_ENCODER;
    public static final MapEntryEncoder DEFAULT_ENCODER;
    public static final ScalarEncoder STRING_ENCODER;
    public static final ScalarEncoder BOOLEAN_ENCODER;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    static {
        MapEntryEncoder mapEntryEncoder = new MapEntryEncoder(0);
        DEFAULT_ENCODER = mapEntryEncoder;
        STRING_ENCODER = new ScalarEncoder(0);
        BOOLEAN_ENCODER = new ScalarEncoder(1);
        DATE_ENCODER = new DateEncoder();
    }

    public EncoderRegistry() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        this.fallbackEncoder = DEFAULT_ENCODER;
        this.ignoreNullValues = false;
        this.valueEncoders.put(String.class, STRING_ENCODER);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, DATE_ENCODER);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final d6.b_2 a(Class type, c6.d_2 encoder) {
        this.objectEncoders.put(type, encoder);
        // Dropping any value encoder for the type leaves only the object encoder to apply, so a
        // registered type ends up in one table.
        this.valueEncoders.remove(type);
        return this;
    }
}
