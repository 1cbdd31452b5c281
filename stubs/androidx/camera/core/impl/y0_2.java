// Stand-in for CameraX 1.0's OptionsBundle and MutableOptionsBundle (named by the copied camera
// code): the option values of a camera or use case configuration.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class y0_2 {
    public final Map<b_2, Object> values = new LinkedHashMap<>();

    /** A copy of the options, as a use case keeps them when it is built. */
    public static y0_2 k(y0_2 options) {
        y0_2 copy = new y0_2();
        copy.values.putAll(options.values);
        return copy;
    }

    /** The option's value; an option that was never set throws IllegalArgumentException. */
    public Object a(b_2 option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values.get(option);
    }

    public void o(b_2 option, Object value) {
        values.put(option, value);
    }
}
