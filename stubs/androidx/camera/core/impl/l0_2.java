// Stand-in for CameraX 1.0's ImageCaptureConfig (named by the copied camera code).
package androidx.camera.core.impl;

public final class l0_2 {
    /** Capture processor; the stand-in camera never has one. */
    public static final b_2 v = new b_2("camerax.core.imageCapture.captureProcessor");
    /** Buffer format of the captured image. */
    public static final b_2 w = new b_2("camerax.core.imageCapture.bufferFormat");

    public final y0_2 options;

    public l0_2(y0_2 options) {
        this.options = options;
    }
}
