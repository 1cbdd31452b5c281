// Stand-in for a CameraX 1.0 internal that androidx.activity.d_2 only null-checks.
package app.camera;

public final class e1_2 {
}
