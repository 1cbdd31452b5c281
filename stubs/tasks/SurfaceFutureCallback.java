// Stand-in for CameraX 1.0's SurfaceRequest surface callback (named by the copied camera code):
// once the surface is given, the session lasts until the camera lets it go; a cancelled surface
// ends the session as cancelled.
package tasks;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import app.camera.SurfaceRequestHolder;

public final class SurfaceFutureCallback implements FutureCallback {
    public SurfaceRequestHolder request;
    public ListenableFuture terminationFuture;
    public CallbackToFutureAdapter.Completer completer;
    public String description;

    @Override
    public void onSuccess(Object surface) {
        Futures.propagate(terminationFuture, completer);
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof CancellationException) {
            Preconditions.checkState(completer.setException(new RequestCancelledException(description + " cancelled.", t)));
        } else {
            completer.set(null);
        }
    }

    public static final class RequestCancelledException extends RuntimeException {
        public RequestCancelledException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
