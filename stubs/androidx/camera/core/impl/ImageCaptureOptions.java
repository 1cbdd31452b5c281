// Stand-in for CameraX 1.0's ImageCaptureConfig.
package androidx.camera.core.impl;

public final class ImageCaptureOptions {
    /** Capture processor; the stand-in camera never has one. */
    public static final ConfigOption OPTION_CAPTURE_PROCESSOR = new ConfigOption("camerax.core.imageCapture.captureProcessor");
    /** Buffer format of the captured image. */
    public static final ConfigOption OPTION_BUFFER_FORMAT = new ConfigOption("camerax.core.imageCapture.bufferFormat");

    public final OptionValues options;

    public ImageCaptureOptions(OptionValues options) {
        this.options = options;
    }
}
