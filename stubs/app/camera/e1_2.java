// Stand-in for a CameraX 1.0 internal (named by the copied code) that MultiTaskRunnable only null-checks.
package app.camera;

public final class e1_2 {
}
