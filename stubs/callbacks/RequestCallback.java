// Stand-in for CameraX 1.0's SurfaceRequest callbacks (named by the copied camera code). Kind 5
// follows the session status: done releases the cancellation future, a cancelled request cancels
// it. Kind 6 tells the provideSurface listener whether its surface was used (0) or cancelled (1).
package callbacks;

import android.view.Surface;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.view.SurfaceResultListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import java.util.concurrent.Future;

import app.camera.SurfaceRequestHolder;
import tasks.SurfaceFutureCallback;

public final class RequestCallback implements FutureCallback {
    public final SurfaceRequestHolder request;
    public final Object first;
    public final Object second;
    public final int kind;

    public RequestCallback(SurfaceRequestHolder request, Object first, Object second, int kind) {
        this.request = request;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 5) {
            Preconditions.checkState(((CallbackToFutureAdapter.Completer) first).set(null));
        } else {
            ((SurfaceResultListener) first).onResult(0, (Surface) second);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (kind != 5) {
            // CameraX's message also appends the failure's own text; this one does not.
            Preconditions.checkState(t instanceof SurfaceFutureCallback.RequestCancelledException, "Camera surface session should only fail with request cancellation.");
            ((SurfaceResultListener) first).onResult(1, (Surface) second);
        } else if (t instanceof SurfaceFutureCallback.RequestCancelledException) {
            Preconditions.checkState(((Future) second).cancel(false));
        } else {
            Preconditions.checkState(((CallbackToFutureAdapter.Completer) first).set(null));
        }
    }
}
