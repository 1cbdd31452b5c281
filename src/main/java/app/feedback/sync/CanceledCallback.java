/*
 * A cancel listener for a Google Play services task. On each cancel notice it hands the stored
 * one-argument callback to ActionTask.post. Nothing is cleared afterwards, so a second notice
 * posts the same callback again.
 */
package app.feedback.sync;

import kotlin.jvm.functions.Function1;

import app.task.ActionTask;

import com.google.android.gms.tasks.OnCanceledListener;

import kotlin.jvm.internal.Intrinsics;

public final class CanceledCallback implements OnCanceledListener {
            public final int variant;
            public final Function1 callback;

            public CanceledCallback(int variant, Function1 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * The variant does not change behaviour: every value passes the callback to Intrinsics.checkNotNullParameter,
             * then hands it to ActionTask.post.
             */
            @Override
            public final void onCanceled() {
                int variant = this.variant;
                Function1 callback = this.callback;
                switch (variant) {
                    case 0:
                        // checkNotNullParameter throws NullPointerException when callback is null,
                        // so ActionTask.post never gets a null from here.
                        Intrinsics.checkNotNullParameter(callback, "$callback");
                        ActionTask.post(callback);
                        return;
                    default:
                        Intrinsics.checkNotNullParameter(callback, "$callback");
                        ActionTask.post(callback);
                        return;
                }
            }
        }
