package app.feedback.sync;

import kotlin.jvm.functions.Function1;

import app.task.ActionTask;

import com.google.android.gms.tasks.OnCanceledListener;

import o5.s5_2;

public final class CanceledCallback implements OnCanceledListener {
            public final int variant;
            public final Function1 callback;

            public CanceledCallback(int variant, Function1 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * The variant does not change behaviour: every value passes the callback to s5_2.j,
             * then hands it to ActionTask.post.
             */
            @Override
            public final void onCanceled() {
                int variant = this.variant;
                Function1 callback = this.callback;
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
