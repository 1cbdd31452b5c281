// Stand-in for CameraX 1.0's camera2 capture session (named by the copied camera code).
package app.pdf.worker;

public final class ShareRequest {
}
