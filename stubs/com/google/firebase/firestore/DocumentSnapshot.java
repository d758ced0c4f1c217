/*
 * Stand-in for Cloud Firestore (not served here): a copy of one document at read time. Field names
 * may be dotted paths into nested maps. Integers read back as Long and decimals as Double.
 * getData() is null for a missing document.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String path, Map<String, Object> stored) {
        this.id = path.substring(path.lastIndexOf('/') + 1);
        this.data = stored == null ? null : (Map<String, Object>) FirebaseFirestore.normalize(stored);
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.normalize(data);
    }

    public Object get(String field) {
        if (data == null) return null;
        Object value = FirebaseFirestore.field(data, field);
        return value == FirebaseFirestore.MISSING ? null : value;
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    public Double getDouble(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.doubleValue();
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
