// Stand-in for CameraX 1.0's camera2 camera: the capture sessions waiting to be released, and
// their release; the stand-in device holds no session open, so a release is done at once.
package app.pdf.worker;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

public final class Camera2Camera {
    public final Set releasingSessions = new HashSet();

    public ListenableFuture releaseSession(CaptureSession session, boolean abortInFlightCaptures) {
        return Futures.immediateFuture(null);
    }
}
