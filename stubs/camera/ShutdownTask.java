// Stand-in for CameraX 1.0's shutdown step (named by the copied camera code): kind 0 shuts the
// given CameraX instance down and completes the shutdown future.
package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CameraXInitializer;

public final class ShutdownTask implements CallbackToFutureAdapter.Resolver {
    public final CameraXInitializer instance;
    public final int kind;

    public ShutdownTask(CameraXInitializer instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }

    /**
     * kind is ignored, and the instance shuts down synchronously before the future completes.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        instance.shutdown();
        completer.set(null);
        return "CameraX shutdown";
    }
}
