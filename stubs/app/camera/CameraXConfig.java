// Stand-in for CameraX 1.0's CameraXConfig (named by the copied camera code): the providers of
// the camera factory, surface manager and use case defaults, set to camera2's defaults.
package app.camera;

import androidx.camera.core.impl.b_2;
import androidx.camera.core.impl.y0_2;

import provider.CameraFactoryProvider;
import provider.UseCaseConfigFactoryProvider;

public final class CameraXConfig {
    public static final b_2 OPTION_CAMERA_FACTORY = new b_2("camerax.core.appConfig.cameraFactoryProvider");
    public static final b_2 OPTION_DEVICE_SURFACE_MANAGER = new b_2("camerax.core.appConfig.deviceSurfaceManagerProvider");
    public static final b_2 OPTION_USE_CASE_CONFIG_FACTORY = new b_2("camerax.core.appConfig.useCaseConfigFactoryProvider");

    public final y0_2 options = new y0_2();

    /** Camera2Config.defaultConfig() of CameraX 1.0. */
    public static CameraXConfig defaultConfig() {
        CameraXConfig config = new CameraXConfig();
        config.options.o(OPTION_CAMERA_FACTORY, new CameraFactoryProvider(0));
        config.options.o(OPTION_DEVICE_SURFACE_MANAGER, new CameraFactoryProvider(1));
        config.options.o(OPTION_USE_CASE_CONFIG_FACTORY, new UseCaseConfigFactoryProvider());
        return config;
    }
}
