/*
 * Runnable that invokes the wrapped Function0 when run. The mode only changes the parameter name
 * used in the null check, and mode 2 also reads ScreenUtils.defaultFlag. A null callback makes
 * checkNotNullParameter throw NullPointerException before anything runs, naming that parameter in
 * the message.
 */
package app.listener;

import app.ui.ScreenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class TaskRunnable implements Runnable {
    public final Function0 task;
    public final int mode;

    public TaskRunnable(int mode, Function0 callback) {
        this.mode = mode;
        this.task = callback;
    }

    @Override 
    public final void run() {
        switch (this.mode) {
            case 1:
                Function0 task = this.task;
                Intrinsics.checkNotNullParameter(task, "$task");
                task.invoke();
                return;
            case 2:
                // the value is not used
                int i = ScreenUtils.defaultFlag;
                Function0 callback = this.task;
                Intrinsics.checkNotNullParameter(callback, "$task");
                callback.invoke();
                return;
            case 3:
                Function0 callback2 = this.task;
                Intrinsics.checkNotNullParameter(callback2, "$complete");
                callback2.invoke();
                return;
            case 4:
                Function0 callback3 = this.task;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke();
                return;
            case 5:
                Function0 task2 = this.task;
                Intrinsics.checkNotNullParameter(task2, "$tmp0");
                task2.invoke();
                return;
            default:
                Function0 callback4 = this.task;
                Intrinsics.checkNotNullParameter(callback4, "$complete");
                callback4.invoke();
                return;
            // Case 0 comes after default, but a switch matches by value, so mode 0 still reaches
            // this branch. It is the last branch, so it ends without a return.
            case 0:
                Function0 callback5 = this.task;
                Intrinsics.checkNotNullParameter(callback5, "$task");
                callback5.invoke();
        }      
    }
 
}
