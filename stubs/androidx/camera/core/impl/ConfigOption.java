// Stand-in for CameraX 1.0's Config.Option (1.5.3 changed it):
// a named key of a camera configuration, compared by identity.
package androidx.camera.core.impl;

/**
 * No equals is defined, so two options with the same id are different keys, whereas CameraX's
 * Config.Option compares by value.
 */
public final class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
