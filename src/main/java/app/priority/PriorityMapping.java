/*
 * Maps c_2 priority constants to small integers and back: DEFAULT is 0, VERY_LOW is 1 and HIGHEST
 * is 2. The static block fills the HashMap, then mirrors each pair into a SparseArray keyed by the
 * integer. Unknown inputs hand a message on and return a fallback: fromValue(7) gives null, and
 * toValue of an unmapped priority gives 0.
 */
package app.priority;

import android.util.SparseArray;

import app.ui.vector.ComposeVectorPaths;

import java.util.HashMap;

import r4.c_2;

public abstract class PriorityMapping {
    public static final SparseArray<c_2> priorityByValue = new SparseArray<>();
    public static final HashMap<c_2, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(c_2.DEFAULT, 0);
        valueByPriority.put(c_2.VERY_LOW, 1);
        valueByPriority.put(c_2.HIGHEST, 2);
        for (c_2 priority : valueByPriority.keySet()) {
            // append accepts keys in any order, which matters because HashMap iteration is not
            // sorted.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static c_2 fromValue(int value) {
        c_2 priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        coil3.d_2.i(ComposeVectorPaths.appendIntToString(value, "Unknown Priority for value "));
        return null;
    }

    public static int toValue(c_2 priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        String message = "PriorityMapping is missing known Priority value ";
        com.google.protobuf.a_2.v(priority, message);
        return 0;
    }
}
