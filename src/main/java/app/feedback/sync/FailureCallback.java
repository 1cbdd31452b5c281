package app.feedback.sync;

import app.task.ActionTask;

import o5.s5_2;

public final class FailureCallback implements s5.e_2 {
            public final int variant;
            public final pb.l_2 callback;

            public FailureCallback(int variant, pb.l_2 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * All variants act alike; the exception goes only to s5_2.j and is never passed on,
             * since ActionTask.post receives just the callback.
             */
            @Override
            public final void c(Exception exc) {
                int variant = this.variant;
                pb.l_2 callback = this.callback;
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
