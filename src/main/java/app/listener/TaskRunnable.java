package app.listener;

import app.function.Callback;
import app.pdf2.ScreenUtils;
import app.runtime.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final Callback task;
    public final int mode;

    public TaskRunnable(int mode, Callback callback) {
        this.mode = mode;
        this.task = callback;
    }

    @Override 
    public final void run() {
        switch (this.mode) {
            case 1:
                Callback task = this.task;
                Intrinsics.checkNotNullParameter(task, "$task");
                task.invoke();
                return;
            case 2:
                // the value is not used
                int i = ScreenUtils.defaultFlag;
                Callback callback = this.task;
                Intrinsics.checkNotNullParameter(callback, "$task");
                callback.invoke();
                return;
            case 3:
                Callback callback2 = this.task;
                Intrinsics.checkNotNullParameter(callback2, "$complete");
                callback2.invoke();
                return;
            case 4:
                Callback callback3 = this.task;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke();
                return;
            case 5:
                Callback task2 = this.task;
                Intrinsics.checkNotNullParameter(task2, "$tmp0");
                task2.invoke();
                return;
            default:
                Callback callback4 = this.task;
                Intrinsics.checkNotNullParameter(callback4, "$complete");
                callback4.invoke();
                return;
            case 0:
                Callback callback5 = this.task;
                Intrinsics.checkNotNullParameter(callback5, "$task");
                callback5.invoke();
        }      
    }
 
}
