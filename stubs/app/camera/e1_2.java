// Stand-in for a CameraX 1.0 internal that androidx.activity.MultiTaskRunnable only null-checks.
package app.camera;

public final class e1_2 {
}
