// Stand-in for CameraX 1.0's PreviewConfig.
package androidx.camera.core.impl;

public final class PreviewOptions {
    /** Preview capture processor; the stand-in camera never has one. */
    public static final ConfigOption OPTION_PREVIEW_CAPTURE_PROCESSOR = new ConfigOption("camerax.core.preview.captureProcessor");

    public final OptionValues options;

    public PreviewOptions(OptionValues options) {
        this.options = options;
    }
}
