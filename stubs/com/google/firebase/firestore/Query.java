/*
 * Stand-in for Cloud Firestore (not served here): a query over the documents directly in one
 * collection of the in-memory store. Filters: ==, in, <, <=, >, >= on (dotted) fields; a range
 * filter only matches values of the same kind (numbers, strings, ...), and a document lacking a
 * filtered or ordered field never matches. Results are ordered by the orderBy fields (or by the
 * range-filtered field when there is no orderBy), then by document id; then limited.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    /** Each {field, operator, value}. */
    private final List<Object[]> filters;
    /** Each {field, Direction}. */
    private final List<Object[]> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    /**
     * Any list is taken, even an empty or a very long one, which Firestore rejects with an
     * IllegalArgumentException.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        return where(field, "in", values);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[] {field, direction});
        return new Query(firestore, collectionPath, filters, more, limit);
    }

    /**
     * A zero or negative limit is kept as given, whereas Firestore throws IllegalArgumentException
     * for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    /**
     * Runs the query at once and returns a task that is already complete, whereas Firestore
     * completes it later, once the server or cache answers.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.run(this)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(null, this, listener);
    }

    private Query where(String field, String operator, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, operator, FirebaseFirestore.normalize(value)});
        return new Query(firestore, collectionPath, more, orders, limit);
    }

    boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = FirebaseFirestore.field(data, (String) filter[0]);
            if (value == FirebaseFirestore.MISSING) return false;
            Object target = filter[2];
            boolean match;
            switch ((String) filter[1]) {
                case "==":
                    match = FirebaseFirestore.same(value, target);
                    break;
                case "in":
                    match = FirebaseFirestore.contains((List<?>) target, value);
                    break;
                default:
                    match = FirebaseFirestore.kind(value) == FirebaseFirestore.kind(target)
                            && compares((String) filter[1], FirebaseFirestore.compare(value, target));
            }
            if (!match) return false;
        }
        for (Object[] order : orders) {
            if (FirebaseFirestore.field(data, (String) order[0]) == FirebaseFirestore.MISSING) return false;
        }
        return true;
    }

    private static boolean compares(String operator, int comparison) {
        switch (operator) {
            case "<":
                return comparison < 0;
            case "<=":
                return comparison <= 0;
            case ">":
                return comparison > 0;
            default:
                return comparison >= 0;
        }
    }

    /** Orders matched (path, data) entries. */
    Comparator<Map.Entry<String, Map<String, Object>>> ordering() {
        List<Object[]> by = new ArrayList<>(orders);
        if (by.isEmpty()) {
            for (Object[] filter : filters) {
                if (!"==".equals(filter[1]) && !"in".equals(filter[1])) {
                    by.add(new Object[] {filter[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        final boolean idDescending = !by.isEmpty() && by.get(by.size() - 1)[1] == Direction.DESCENDING;
        return (a, b) -> {
            for (Object[] order : by) {
                String field = (String) order[0];
                int c = FirebaseFirestore.compare(FirebaseFirestore.field(a.getValue(), field), FirebaseFirestore.field(b.getValue(), field));
                if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
            }
            int c = a.getKey().compareTo(b.getKey());
            return idDescending ? -c : c;
        };
    }
}
