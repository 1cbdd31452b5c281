// Stand-in for CameraX 1.0's ImageInputConfig options (named by the copied camera code).
package androidx.camera.core.impl;

public final class n0_2 {
    /** Image format of the use case's frames (34 private, 35 YUV, 256 JPEG). */
    public static final b_2 a = new b_2("camerax.core.imageInput.inputFormat");
}
