// Stand-in for CameraX 1.0's use case builders (named by the copied camera code): kind 3 builds a
// Preview, kind 2 an ImageCapture, from the options set on it.
package config;

import androidx.camera.core.impl.OptionValues;

public final class UseCaseConfigBuilder {
    public final int kind;
    public final OptionValues options = new OptionValues();

    public UseCaseConfigBuilder(int kind) {
        this.kind = kind;
    }
}
