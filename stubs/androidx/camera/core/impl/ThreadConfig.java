// Stand-in for CameraX 1.0's CameraThreadConfig: the executor and handler the camera works on.
package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ThreadConfig {
    public final Executor executor;
    public final Handler handler;

    public ThreadConfig(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
