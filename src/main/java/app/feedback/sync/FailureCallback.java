package app.feedback.sync;

import kotlin.jvm.functions.Function1;

import app.task.ActionTask;

import com.google.android.gms.tasks.OnFailureListener;

import o5.s5_2;

public final class FailureCallback implements OnFailureListener {
            public final int variant;
            public final Function1 callback;

            public FailureCallback(int variant, Function1 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * All variants act alike; the exception goes only to s5_2.j and is never passed on,
             * since ActionTask.post receives just the callback.
             */
            @Override
            public final void onFailure(Exception exc) {
                int variant = this.variant;
                Function1 callback = this.callback;
                switch (variant) {
                    case 0:
                        s5_2.j(callback, "$callback");
                        s5_2.j(exc, "it");
                        ActionTask.post(callback);
                        return;
                    default:
                        s5_2.j(callback, "$callback");
                        s5_2.j(exc, "it");
                        ActionTask.post(callback);
                        return;
                }
            }
        }
