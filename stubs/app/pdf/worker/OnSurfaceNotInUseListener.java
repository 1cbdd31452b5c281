// Stand-in for CameraX 1.0's PreviewViewImplementation.OnSurfaceNotInUseListener (camera-view
// internals): onSurfaceNotInUse() is told that the preview surface is no longer used.
package app.pdf.worker;

public interface OnSurfaceNotInUseListener {
    void onSurfaceNotInUse();
}
