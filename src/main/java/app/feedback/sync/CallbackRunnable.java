package app.feedback.sync;

import app.task.ActionTask;

import o5.s5_2;

public final class CallbackRunnable implements s5.c_2 {
            public final int variant;
            public final pb.l_2 callback;

            public CallbackRunnable(int variant, pb.l_2 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * The variant does not change behaviour: every value passes the callback to s5_2.j,
             * then hands it to ActionTask.post.
             */
            @Override
            public final void b() {
                int variant = this.variant;
                pb.l_2 callback = this.callback;
                switch (variant) {
                    case 0:
                        s5_2.j(callback, "$callback");
                        ActionTask.post(callback);
                        return;
                    default:
                        s5_2.j(callback, "$callback");
                        ActionTask.post(callback);
                        return;
                }
            }
        }
