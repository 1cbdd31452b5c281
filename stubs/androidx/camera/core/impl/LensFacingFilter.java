// Stand-in for CameraX 1.0's LensFacingCameraFilter: keeps the cameras whose lens faces the given
// way (0 front, 1 back).
package androidx.camera.core.impl;

public final class LensFacingFilter {
    public int lensFacing;
}
