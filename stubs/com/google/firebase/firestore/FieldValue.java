/*
 * Stand-in for Cloud Firestore (not served here): write-time transforms applied to the field's
 * current value: arrayUnion (adds elements not yet present), arrayRemove (removes every instance),
 * serverTimestamp (the write time, as a java.util.Date).
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    abstract Object apply(Object current);

    public static FieldValue arrayUnion(Object... elements) {
        final List<?> added = (List<?>) FirebaseFirestore.normalize(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : added) {
                    if (!FirebaseFirestore.contains(result, element)) result.add(element);
                }
                return result;
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        final List<?> removed = (List<?>) FirebaseFirestore.normalize(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                result.removeIf(element -> FirebaseFirestore.contains(removed, element));
                return result;
            }
        };
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object current) {
                // This reads the device clock when the write is applied, whereas the real
                // transform uses the server's time.
                return new Date();
            }
        };
    }
}
