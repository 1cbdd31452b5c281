// Stand-in for emoji2's loader callback (not served; the copied code names it): passes the
// outcome to the initializer's callback and ends the loading executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.camera.Logger;

public final class LoaderCallback {
    public final Logger callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(Logger callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
