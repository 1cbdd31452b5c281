// Stand-in for CameraX 1.0's PreviewViewImplementation.OnSurfaceNotInUseListener (camera-view
// internals): a() is told that the preview surface is no longer used.
package app.pdf.worker;

public interface c1_2 {
    void a();
}
