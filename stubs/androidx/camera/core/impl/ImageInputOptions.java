// Stand-in for CameraX 1.0's ImageInputConfig options.
package androidx.camera.core.impl;

public final class ImageInputOptions {
    /** Image format of the use case's frames (34 private, 35 YUV, 256 JPEG). */
    public static final ConfigOption OPTION_INPUT_FORMAT = new ConfigOption("camerax.core.imageInput.inputFormat");
}
