// Stand-in for CameraX 1.0's ImageOutputConfig options (named by the copied camera code).
package androidx.camera.core.impl;

public final class o0_2 {
    /** Target aspect ratio. */
    public static final b_2 b = new b_2("camerax.core.imageOutput.targetAspectRatio");
    /** Target resolution, an android.util.Size. */
    public static final b_2 d = new b_2("camerax.core.imageOutput.targetResolution");
}
