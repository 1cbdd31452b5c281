/*
 * Holds eight final untyped fields whose contents depend on the constructor used: eight layout
 * views, eight arbitrary values, calendar item styles plus a Paint read from the Material calendar
 * theme, or a camera surface request. In the surface-request form, the constructor creates
 * cancellation, session-status and surface futures through CallbackToFutureAdapter and keeps their
 * completers. It also wraps the holder in a deferrable surface and links the futures with
 * callbacks. provideSurface later completes the surface future and reports the outcome to a
 * listener.
 */
package app.camera;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.core.util.Preconditions;

import calendar.ItemStyle;
import callbacks.RequestCallback;
import com.google.android.material.resources.MaterialResources;
import tasks.SurfaceFutureCallback;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.common.util.concurrent.ListenableFuture;

import com.mivelor.pdf.R;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Readers must cast each field back to the type that their constructor stored in it.
 */
public final class SurfaceRequestHolder {
    public final Object resolution;
    public final Object camera;
    public final Object cropRect;
    public final Object surfaceFuture;
    public final Object sessionStatusFuture;
    public final Object surfaceCompleter;
    public final Object cancellationCompleter;
    public final Object deferrableSurface;

    /**
     * Stores the views in this order: root, first image, first text, layout, second text, card,
     * second image, third text.
     */
    public SurfaceRequestHolder(ConstraintLayout root, AppCompatImageView firstImage, AppCompatTextView firstText,
            LinearLayoutCompat layout, AppCompatTextView secondText, CardView card, AppCompatImageView secondImage,
            AppCompatTextView thirdText) {
        this.resolution = root;
        this.camera = firstImage;
        this.cropRect = firstText;
        this.surfaceFuture = layout;
        this.sessionStatusFuture = secondText;
        this.surfaceCompleter = card;
        this.cancellationCompleter = secondImage;
        this.deferrableSurface = thirdText;
    }

    public SurfaceRequestHolder(Object resolution, Object camera, Object cropRect, Object surfaceFuture,
            Object sessionStatusFuture, Object surfaceCompleter, Object cancellationCompleter, Object deferrableSurface) {
        this.resolution = resolution;
        this.camera = camera;
        this.cropRect = cropRect;
        this.surfaceFuture = surfaceFuture;
        this.sessionStatusFuture = sessionStatusFuture;
        this.surfaceCompleter = surfaceCompleter;
        this.cancellationCompleter = cancellationCompleter;
        this.deferrableSurface = deferrableSurface;
    }

    /**
     * resolveOrThrow throws when the theme lacks the calendar style attribute. Each missing
     * resource id reads as 0 before it is passed to ItemStyle.create.
     */
    public SurfaceRequestHolder(Context context) {
        TypedArray array = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context,
                R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                com.google.android.material.R.styleable.MaterialCalendar);
        resolution = ItemStyle.create(context, array.getResourceId(4, 0));
        cancellationCompleter = ItemStyle.create(context, array.getResourceId(2, 0));
        camera = ItemStyle.create(context, array.getResourceId(3, 0));
        cropRect = ItemStyle.create(context, array.getResourceId(5, 0));
        // The Paint takes the default color of this color state list.
        ColorStateList list = MaterialResources.getColorStateList(context, array, 7);
        surfaceFuture = ItemStyle.create(context, array.getResourceId(9, 0));
        sessionStatusFuture = ItemStyle.create(context, array.getResourceId(8, 0));
        surfaceCompleter = ItemStyle.create(context, array.getResourceId(10, 0));
        deferrableSurface = new Paint();
        ((Paint) deferrableSurface).setColor(list.getDefaultColor());
        // The TypedArray is recycled only after every read, because reading from it after recycle
        // is not allowed.
        array.recycle();
    }

    /**
     * Builds a surface request. A null crop rect defaults to the full frame, so a 1920x1080
     * resolution gives Rect(0, 0, 1920, 1080).
     */
    public SurfaceRequestHolder(Size resolution, androidx.camera.core.impl.FileBackedCamera camera, Rect rect) {
        this.resolution = resolution;
        this.camera = camera;
        this.cropRect = rect == null ? new Rect(0, 0, resolution.getWidth(), resolution.getHeight()) : rect;
        // The identity hash in the tag tells concurrent requests apart.
        String description = "SurfaceRequest[size: " + resolution + ", id: " + hashCode() + "]";
        AtomicReference cancellationRef = new AtomicReference<>(null);
        // getFuture calls the resolver synchronously, so its completer is expected in the
        // reference as soon as the call returns. requireNonNull fails at once if none was stored.
        ListenableFuture cancellationFuture = CallbackToFutureAdapter.getFuture(new CompleterResolver(cancellationRef, description, 0));
        Completer cancellation = (Completer) cancellationRef.get();
        Objects.requireNonNull(cancellation);
        cancellationCompleter = cancellation;
        AtomicReference sessionStatusRef = new AtomicReference<>(null);
        sessionStatusFuture = CallbackToFutureAdapter.getFuture(new CompleterResolver(sessionStatusRef, description, 1));
        // Runs on the direct executor, that is, on whichever thread completes the session-status
        // future. It receives the cancellation completer and its future.
        Futures.addCallback((ListenableFuture) sessionStatusFuture,
                new RequestCallback(this, cancellationCompleter, cancellationFuture, 5), CameraXExecutors.directExecutor());
        Completer sessionStatusCompleter = (Completer) sessionStatusRef.get();
        Objects.requireNonNull(sessionStatusCompleter);
        AtomicReference surfaceRef = new AtomicReference<>(null);
        ListenableFuture pendingSurface = CallbackToFutureAdapter.getFuture(new CompleterResolver(surfaceRef, description, 2));
        surfaceFuture = pendingSurface;
        Completer surface = (Completer) surfaceRef.get();
        Objects.requireNonNull(surface);
        surfaceCompleter = surface;
        deferrableSurface = new RequestDeferrableSurface(this);
        // Wrapped so that cancelling this future does not cancel the deferrable surface's own
        // termination future.
        ListenableFuture terminationFuture = Futures.nonCancellationPropagating(((DeferrableSurface) deferrableSurface).getTerminationFuture());
        // All four fields are filled before registration. With the direct executor, the callback
        // can run inside addCallback if the surface future is already complete.
        SurfaceFutureCallback futureCallback = new SurfaceFutureCallback();
        futureCallback.request = this;
        futureCallback.terminationFuture = terminationFuture;
        futureCallback.completer = sessionStatusCompleter;
        futureCallback.description = description;
        Futures.addCallback(pendingSurface, futureCallback, CameraXExecutors.directExecutor());
        // Also runs on the thread that terminates the deferrable surface.
        terminationFuture.addListener(new androidx.activity.MultiTaskRunnable(11, this), CameraXExecutors.directExecutor());
    }

    public final void provideSurface(Surface surface, Executor executor, androidx.camera.view.SurfaceResultListener listener) {
        // When the surface cannot be set, report the earlier outcome unless the request was cancelled.
        if (!((Completer) surfaceCompleter).set(surface)) {
            ListenableFuture pending = (ListenableFuture) this.surfaceFuture;
            if (!pending.isCancelled()) {
                // If set failed and the future is not cancelled, it must already be done. get then
                // succeeds or throws, and that result picks which of the two runnables reaches the
                // listener.
                Preconditions.checkState(pending.isDone());
                try {
                    pending.get();
                    executor.execute(new SurfaceResultRunnable(listener, surface, 0));
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    executor.execute(new SurfaceResultRunnable(listener, surface, 1));
                    return;
                }
            }
        }
        // Reached when the surface was accepted or the request was cancelled. The listener then
        // learns the outcome through the session-status future on the caller's executor.
        Futures.addCallback((ListenableFuture) sessionStatusFuture, new RequestCallback(this, listener, surface, 6), executor);
    }
}
