/*
 * Collects one event's parameters into a Bundle keyed by the lower-cased AnalyticsKey name and
 * picks the Bundle type from the value's runtime class. putString and putInt both go through put.
 */
package analytics;

import android.os.Bundle;

import java.util.Locale;

/**
 * The parameters of one event. Whole numbers are logged as longs, other numbers as doubles and
 * anything else as its string.
 */
public final class AnalyticsEventBuilder {
    public final Bundle bundle = new Bundle();

    public final void put(AnalyticsKey key, Object value) {
        String name = key.name().toLowerCase(Locale.ROOT);
        // Only Integer and Long take this branch; any other Number, a Short or a Float alike, goes
        // through putDouble.
        if (value instanceof Integer || value instanceof Long) {
            bundle.putLong(name, ((Number) value).longValue());
        } else if (value instanceof Number) {
            bundle.putDouble(name, ((Number) value).doubleValue());
        } else {
            // A null value becomes the string "null" through String.valueOf, and putting the same
            // key twice keeps only the later value.
            bundle.putString(name, String.valueOf(value));
        }
    }

    public final void putString(AnalyticsKey key, String value) {
        put(key, value);
    }

    public final void putInt(AnalyticsKey key, int value) {
        put(key, value);
    }
}
