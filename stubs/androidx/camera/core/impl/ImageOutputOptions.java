// Stand-in for CameraX 1.0's ImageOutputConfig options.
package androidx.camera.core.impl;

public final class ImageOutputOptions {
    /** Target aspect ratio. */
    public static final ConfigOption OPTION_TARGET_ASPECT_RATIO = new ConfigOption("camerax.core.imageOutput.targetAspectRatio");
    /** Target resolution, an android.util.Size. */
    public static final ConfigOption OPTION_TARGET_RESOLUTION = new ConfigOption("camerax.core.imageOutput.targetResolution");
}
