/*
 * Converts between NoopCallback priority constants and the integers 0, 1 and 2 in both directions.
 * The static initializer fills a HashMap from priority to value and then builds the reverse
 * SparseArray from it, so both tables hold the same three pairs. Lookups for anything else throw
 * instead of returning a default.
 */
package app.priority;

import android.util.SparseArray;

import androidx.activity.SharedHelpers;

import transport.NoopCallback;

import java.util.HashMap;

/** Maps priorities to integer values and back. */
public abstract class PriorityMapping {
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    /** Returns the integer value of a priority. */
    public static int toValue(NoopCallback priority) {
        Object value = valueByPriority.get(priority);
        if (value != null) {
            return (Integer)value;
        }
        // Reached for any priority absent from the map, including null, since HashMap.get returns
        // null for a missing key.
        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority);
    }

    /** Returns the priority for an integer value. */
    public static NoopCallback fromValue(int value) {
        Object result = priorityByValue.get(value);
        if (result != null) {
            return (NoopCallback)result;
        }
        // For example, fromValue(1) returns VERY_LOW, while fromValue(3) ends here.
        throw new IllegalArgumentException(SharedHelpers.concat("Unknown Priority for value ", value));
    }

    static {
        valueByPriority = new HashMap();
        priorityByValue = new SparseArray();
        valueByPriority.put(NoopCallback.DEFAULT, 0);
        valueByPriority.put(NoopCallback.VERY_LOW, 1);
        valueByPriority.put(NoopCallback.HIGHEST, 2);
        for (Object o : valueByPriority.keySet()) {
            NoopCallback priority = (NoopCallback)o;
            // Keys arrive in HashMap iteration order, which need not ascend; SparseArray.append
            // still inserts correctly in that case.
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }
}
