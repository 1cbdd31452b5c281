// Stand-in for CameraX 1.0's SurfaceRequest future resolvers: keeps the completer of the
// cancellation (kind 0), session status (1) or surface (2) future.
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    private static final String[] NAMES = {"cancellation", "status", "Surface"};

    public final AtomicReference reference;
    public final String description;
    public final int kind;

    public CompleterResolver(AtomicReference reference, String description, int kind) {
        this.reference = reference;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        reference.set(completer);
        return "SurfaceRequest-" + NAMES[kind] + "[" + description + "]";
    }
}
