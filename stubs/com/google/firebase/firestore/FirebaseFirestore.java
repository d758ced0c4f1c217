/*
 * Stand-in for Cloud Firestore (not served here): keeps documents for real, in memory, per running
 * Application (see FirebaseApp): collections and subcollections by path, get/set/merge/update/
 * delete/add, FieldValue transforms, transactions, queries and snapshot listeners.
 *
 * Starting content: the classpath resource /firestore-seed.json, if present, read once per JVM.
 * Its form is one object whose keys are document paths and whose values are the documents:
 *   {"categories/road_signs": {"title": "Road signs", ...},
 *    "config/questionCounts": {"road_signs": 140},
 *    "users/u1/questionStats/q1": {...}}
 * Every new instance starts from those documents.
 *
 * Values are stored the way Firestore returns them: integers as Long, decimals as Double, maps
 * and lists copied. Stored maps are never changed in place (a write stores a new copy), so seed
 * documents are shared between instances.
 *
 * Tasks are real play-services Tasks, complete on return (their listeners run on the main looper).
 * Snapshot listeners hear the current state once, then every write that changes what they watch;
 * delivery is posted to the main looper. Snapshots are never from a cache.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    static final Object MISSING = new Object();
    private static final Map<FirebaseApp, FirebaseFirestore> INSTANCES = new WeakHashMap<>();
    private static Map<String, Map<String, Object>> seed;

    /** Documents by path ("users/u1", "users/u1/questionStats/q1"). */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
        documents.putAll(seed());
    }

    public static FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseFirestore firestore = INSTANCES.get(app);
            if (firestore == null) {
                firestore = new FirebaseFirestore();
                INSTANCES.put(app, firestore);
            }
            return firestore;
        }
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    /** Runs the function once with the store locked; its writes are stored when it returns. */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        Transaction transaction = new Transaction(this);
        TResult result;
        try {
            result = function.apply(transaction);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (transaction.failure != null) return Tasks.forException(transaction.failure);
        for (Map.Entry<String, Map<String, Object>> write : transaction.writes.entrySet()) {
            store(write.getKey(), write.getValue());
        }
        changed();
        return Tasks.forResult(result);
    }

    // ---- the store, used by the references, queries and transactions

    interface Change {
        Map<String, Object> apply(Map<String, Object> old) throws FirebaseFirestoreException;
    }

    synchronized Map<String, Object> stored(String path) {
        return documents.get(path);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(path, documents.get(path));
    }

    /** Replaces the document at path by change(old); a null result deletes it. */
    synchronized Task<Void> change(String path, Change change) {
        try {
            store(path, change.apply(documents.get(path)));
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
        changed();
        return Tasks.forResult(null);
    }

    private void store(String path, Map<String, Object> data) {
        if (data == null) documents.remove(path);
        else documents.put(path, data);
    }

    /** The (path, data) entries a query selects, ordered and limited. */
    synchronized List<Map.Entry<String, Map<String, Object>>> run(Query query) {
        String prefix = query.collectionPath + "/";
        List<Map.Entry<String, Map<String, Object>>> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix, true).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) break;
            if (path.indexOf('/', prefix.length()) >= 0) continue; // in a subcollection
            if (query.matches(entry.getValue())) matches.add(new AbstractMap.SimpleImmutableEntry<>(entry));
        }
        Collections.sort(matches, query.ordering());
        if (query.limit >= 0 && matches.size() > query.limit) return new ArrayList<>(matches.subList(0, (int) query.limit));
        return matches;
    }

    ListenerRegistration listen(String documentPath, Query query, EventListener<?> listener) {
        Watch watch = new Watch(documentPath, query, listener);
        synchronized (this) {
            watches.add(watch);
            watch.refresh();
        }
        return watch;
    }

    private void changed() {
        for (Watch watch : watches) watch.refresh();
    }

    /** A snapshot listener on one document (documentPath) or on a query. */
    private final class Watch implements ListenerRegistration {
        private final String documentPath;
        private final Query query;
        private final EventListener<Object> listener;
        private Object state = this; // nothing delivered yet
        private volatile boolean removed;

        @SuppressWarnings("unchecked")
        Watch(String documentPath, Query query, EventListener<?> listener) {
            this.documentPath = documentPath;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        /** Called with the store locked: posts a snapshot when what it watches has changed. */
        void refresh() {
            if (removed) return;
            Object now;
            final Object snapshot;
            if (documentPath != null) {
                Map<String, Object> data = documents.get(documentPath);
                if (state != this && Objects.equals(data, state)) return;
                now = data;
                snapshot = new DocumentSnapshot(documentPath, data);
            } else {
                List<Map.Entry<String, Map<String, Object>>> matches = run(query);
                if (matches.equals(state)) return;
                now = matches;
                snapshot = new QuerySnapshot(matches);
            }
            state = now;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            watches.remove(this);
        }
    }

    // ---- values

    static String checkPath(String path, boolean collection) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) throw new IllegalArgumentException("Invalid path (empty segment): " + path);
        }
        if ((segments.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference: " + path + " has " + segments.length + " segments");
        }
        return path;
    }

    /** Deep copy in Firestore's types: integers as Long, decimals as Double, maps and lists copied, enums by name. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (Collection<?>) value) copy.add(normalize(element));
            return copy;
        }
        if (value instanceof Object[]) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (Object[]) value) copy.add(normalize(element));
            return copy;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        return (Map<String, Object>) normalize(map);
    }

    /** The value at a dotted field path, or MISSING. */
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    /** The document after set(data) (merge: nested maps merged into old). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> setData(Map<String, Object> old, Map<String, ?> data, boolean merge) {
        Map<String, Object> result = merge && old != null ? copy(old) : new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            Object current = result.get(entry.getKey());
            if (merge && value instanceof Map && !((Map<?, ?>) value).isEmpty() && current instanceof Map) {
                result.put(entry.getKey(), setData((Map<String, Object>) current, (Map<String, ?>) value, true));
            } else {
                result.put(entry.getKey(), resolve(value, current));
            }
        }
        return result;
    }

    /** The document after update(fields): each key a dotted path; fails when there is no document. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> updated(Map<String, Object> old, String path, Map<String, ?> fields) throws FirebaseFirestoreException {
        if (old == null) {
            throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
        }
        Map<String, Object> result = copy(old);
        for (Map.Entry<String, ?> entry : fields.entrySet()) {
            String[] parts = entry.getKey().split("\\.");
            Map<String, Object> target = result;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = target.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    target.put(parts[i], next);
                }
                target = (Map<String, Object>) next;
            }
            String last = parts[parts.length - 1];
            target.put(last, resolve(entry.getValue(), target.get(last)));
        }
        return result;
    }

    /** A written value: FieldValue transforms applied to the current value, the rest normalized. */
    private static Object resolve(Object value, Object current) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(current);
        if (value instanceof Map) {
            Map<String, Object> resolved = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                resolved.put(String.valueOf(entry.getKey()), resolve(entry.getValue(), null));
            }
            return resolved;
        }
        return normalize(value);
    }

    /** Firestore's order of kinds: null, booleans, numbers, dates, strings, other, lists, maps. */
    static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 6;
        if (value instanceof Map) return 7;
        return 5;
    }

    static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) return byKind;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof List) {
            Iterator<?> i = ((List<?>) a).iterator();
            Iterator<?> j = ((List<?>) b).iterator();
            while (i.hasNext() && j.hasNext()) {
                int c = compare(i.next(), j.next());
                if (c != 0) return c;
            }
            return Boolean.compare(i.hasNext(), j.hasNext());
        }
        return 0;
    }

    /** Equality as Firestore sees it (1 equals 1.0). */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    static boolean contains(List<?> list, Object value) {
        for (Object element : list) {
            if (same(element, value)) return true;
        }
        return false;
    }

    // ---- starting content

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Map<String, Object>> seed() {
        if (seed == null) {
            Map<String, Map<String, Object>> documents = new TreeMap<>();
            try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    for (Iterator<String> paths = json.keys(); paths.hasNext(); ) {
                        String path = paths.next();
                        documents.put(checkPath(path, false), (Map<String, Object>) normalize(fromJson(json.getJSONObject(path))));
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read /firestore-seed.json: " + e.getMessage(), e);
            }
            seed = documents;
        }
        return seed;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
