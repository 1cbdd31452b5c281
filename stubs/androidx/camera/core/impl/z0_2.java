// Stand-in for CameraX 1.0's PreviewConfig (named by the copied camera code).
package androidx.camera.core.impl;

public final class z0_2 {
    /** Preview capture processor; the stand-in camera never has one. */
    public static final b_2 t = new b_2("camerax.core.preview.captureProcessor");

    public final y0_2 options;

    public z0_2(y0_2 options) {
        this.options = options;
    }
}
