/*
 * Executor that hands each command to a Handler on the main looper, where queued commands run in
 * posting order. Only mode 0 checks the result of Handler.post and throws
 * RejectedExecutionException when a post is refused; other modes ignore a refused post.
 */
package compat.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int mode;


    public MainThreadExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                handler = new Handler(Looper.getMainLooper());
                break;

            default:
                handler = new Handler(Looper.getMainLooper());
        }
    }


    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // getClass() throws NullPointerException for a null command before anything is
                // posted.
                command.getClass();
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;

            case 1:
                handler.post(command);
                break;

            default:
                handler.post(command);
        }
    }
}
