// Stand-in for CameraX 1.0's preview-view implementation (camera-view internals, package-private in
// the served 1.5.3): onSurfaceNotInUseListener is told once the surface is no longer used.
package androidx.camera.view;

import app.pdf.worker.OnSurfaceNotInUseListener;

public final class PreviewImplementation {
    public OnSurfaceNotInUseListener onSurfaceNotInUseListener;
}
