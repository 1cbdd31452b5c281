// Stand-in for CameraX 1.0's LensFacingCameraFilter (named by the copied camera code): keeps the
// cameras whose lens faces the given way (0 front, 1 back).
package androidx.camera.core.impl;

public final class r0_2 {
    public int a;
}
