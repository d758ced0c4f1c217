/*
 * Writes Java values as JSON through an Android JsonWriter wrapped around the given Writer.
 * encodeValue picks a form from the runtime type and recurses for elements, entries and nested
 * values. Registered encoders write back into this same object, either through the field methods
 * a, c, e, f and g, which emit a name and then a value, or through the bare-value methods b and d.
 * The caller supplies both encoder maps and the fallback, and skipNulls decides whether null
 * fields are left out.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import c6.g_2;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import u2.q_2;

public final class JsonValueEncoder implements c6.e_2, g_2 {
    public final JsonWriter jsonWriter;
    public final Map valueEncoders;
    public final Map objectEncoders;
    public final c6.d_2 fallbackEncoder;
    public final boolean skipNulls;
    public final boolean valid;

    /**
     * The maps are stored as given, not copied, so this encoder sees the caller's tables; the
     * object map comes before the value map in this parameter list.
     */
    public JsonValueEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.valid = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    /**
     * With skipNulls set, a null value writes neither name nor value; otherwise the name is
     * written, then JSON null or the encodeValue output. For example, encodeField(null, "id") adds
     * "id":null only when skipNulls is false.
     */
    public final JsonValueEncoder encodeField(Object value, String name) throws IOException {
        boolean skipNulls = this.skipNulls;
        JsonWriter jsonWriter = this.jsonWriter;
        if (skipNulls) {
            if (value == null) {
                return this;
            }
            this.checkValid();
            jsonWriter.name(name);
            this.encodeValue(value);
            return this;
        }
        this.checkValid();
        jsonWriter.name(name);
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        this.encodeValue(value);
        return this;
    }

    /**
     * Called before writes; when valid is false the message is passed to q_2.r.
     */
    public final void checkValid() {
        if (this.valid) {
            return;
        }
        q_2.r("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final c6.e_2 a(c6.c_2 descriptor, Object value) throws IOException {
        String name = descriptor.a;
        this.encodeField(value, name);
        return this;
    }

    @Override
    public final g_2 b(String value) throws IOException {
        this.checkValid();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final c6.e_2 c(c6.c_2 descriptor, boolean value) throws IOException {
        String name = descriptor.a;
        this.checkValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.checkValid();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 d(boolean value) throws IOException {
        this.checkValid();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final c6.e_2 e(c6.c_2 descriptor, long value) throws IOException {
        String name = descriptor.a;
        this.checkValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.checkValid();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final c6.e_2 f(c6.c_2 descriptor, int value) throws IOException {
        String name = descriptor.a;
        this.checkValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.checkValid();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final c6.e_2 g(c6.c_2 descriptor, double value) throws IOException {
        String name = descriptor.a;
        this.checkValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(name);
        this.checkValid();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Checks run in a fixed order: null, Number, arrays, Collection, Map, the exact-class object
     * encoder, the exact-class value encoder, enum, then the fallback. Because Collection and Map
     * come before the tables, an encoder registered for a Map or Collection class is never
     * consulted.
     */
    public final JsonValueEncoder encodeValue(Object value) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        }
        if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                this.checkValid();
                // Flag 2 is Base64.NO_WRAP, so the bytes become one unbroken string; {1, 2, 3} is
                // written as "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // int, long, double and boolean arrays write their elements directly; Number[] and
            // other object arrays recurse, so null or nested elements are handled one by one.
            jsonWriter.beginArray();
            int index = 0;
            if (value instanceof int[]) {
                int[] ints = (int[]) value;
                int length = ints.length;
                for (; index < length; index++) {
                    jsonWriter.value(ints[index]);
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[]) value;
                int length = longs.length;
                for (; index < length; index++) {
                    long element = longs[index];
                    this.checkValid();
                    jsonWriter.value(element);
                }
            } else if (value instanceof double[]) {
                double[] doubles = (double[]) value;
                int length = doubles.length;
                for (; index < length; index++) {
                    jsonWriter.value(doubles[index]);
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[]) value;
                int length = booleans.length;
                for (; index < length; index++) {
                    jsonWriter.value(booleans[index]);
                }
            } else if (value instanceof Number[]) {
                Number[] numbers = (Number[]) value;
                int length = numbers.length;
                for (; index < length; index++) {
                    this.encodeValue(numbers[index]);
                }
            } else {
                Object[] objects = (Object[]) value;
                int length = objects.length;
                for (; index < length; index++) {
                    this.encodeValue(objects[index]);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            jsonWriter.beginArray();
            for (Object element : collection) {
                this.encodeValue(element);
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Map) {
            Map map = (Map) value;
            jsonWriter.beginObject();
            // Entries go through encodeField, so skipNulls also drops null map values; a
            // non-String key fails the cast and is reported as an EncodingException naming the key
            // and its class.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    this.encodeField(entry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered type does not match.
        // The encoder writes its fields into this object between the braces opened and closed
        // here.
        c6.b_2 objectEncoder = (c6.d_2) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
        c6.b_2 valueEncoder = (c6.f_2) this.valueEncoders.get(value.getClass());
        // Value encoders write one bare value with no surrounding braces, for example a String
        // through b.
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        if (value instanceof Enum) {
            // StepProgressUpdate constants are written as their number, and any other enum as its
            // constant name.
            if (value instanceof StepProgressUpdate) {
                int number = ((StepProgressUpdate) value).getNumber();
                this.checkValid();
                jsonWriter.value(number);
                return this;
            }
            String name = ((Enum) value).name();
            this.checkValid();
            jsonWriter.value(name);
            return this;
        }
        // Nothing matched, so the braces open and the fallback runs; with the registry's kind-0
        // default it throws an EncodingException naming the class before endObject is reached.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(value, this);
        jsonWriter.endObject();
        return this;
    }
}
