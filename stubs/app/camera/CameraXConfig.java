// Stand-in for CameraX 1.0's CameraXConfig: the providers of the camera factory, surface manager
// and use case defaults, set to camera2's defaults.
package app.camera;

import androidx.camera.core.impl.ConfigOption;
import androidx.camera.core.impl.OptionValues;

import provider.CameraFactoryProvider;
import provider.UseCaseConfigFactoryProvider;

public final class CameraXConfig {
    public static final ConfigOption OPTION_CAMERA_FACTORY = new ConfigOption("camerax.core.appConfig.cameraFactoryProvider");
    public static final ConfigOption OPTION_DEVICE_SURFACE_MANAGER = new ConfigOption("camerax.core.appConfig.deviceSurfaceManagerProvider");
    public static final ConfigOption OPTION_USE_CASE_CONFIG_FACTORY = new ConfigOption("camerax.core.appConfig.useCaseConfigFactoryProvider");

    /**
     * In CameraX the config keeps its options in a read-only bundle; this stub exposes them as a
     * public set that callers can change.
     */
    public final OptionValues options = new OptionValues();

    /** Camera2Config.defaultConfig() of CameraX 1.0. */
    public static CameraXConfig defaultConfig() {
        CameraXConfig config = new CameraXConfig();
        config.options.insertOption(OPTION_CAMERA_FACTORY, new CameraFactoryProvider(0));
        config.options.insertOption(OPTION_DEVICE_SURFACE_MANAGER, new CameraFactoryProvider(1));
        config.options.insertOption(OPTION_USE_CASE_CONFIG_FACTORY, new UseCaseConfigFactoryProvider());
        return config;
    }
}
