// Stand-in for CameraX 1.0's OptionsBundle and MutableOptionsBundle: the option values of a camera
// or use case configuration.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionValues {
    public final Map<ConfigOption, Object> values = new LinkedHashMap<>();

    /** A copy of the options, as a use case keeps them when it is built. */
    public static OptionValues from(OptionValues options) {
        OptionValues copy = new OptionValues();
        copy.values.putAll(options.values);
        return copy;
    }

    /** The option's value; an option that was never set throws IllegalArgumentException. */
    public Object retrieveOption(ConfigOption option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values.get(option);
    }

    public void insertOption(ConfigOption option, Object value) {
        values.put(option, value);
    }
}
