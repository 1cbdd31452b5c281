// Stand-in for CameraX 1.0's CameraThreadConfig (named by the copied camera code): the executor
// and handler the camera works on.
package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class a_2 {
    public final Executor executor;
    public final Handler handler;

    public a_2(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
