/*
 * Adapts a Kotlin Function1 to the Play services OnFailureListener, so a failed task leads to the
 * stored callback being handed to ActionTask.post. The constructor only stores the variant and
 * callback; all work happens in onFailure.
 */
package app.feedback.sync;

import kotlin.jvm.functions.Function1;

import app.task.ActionTask;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class FailureCallback implements OnFailureListener {
            /**
             * Selector chosen at construction that onFailure switches on.
             */
            public final int variant;
            public final Function1 callback;

            public FailureCallback(int variant, Function1 callback) {
                this.variant = variant;
                this.callback = callback;
            }

            /**
             * All variants act alike; the exception goes only to Intrinsics.checkNotNullParameter and is never passed on,
             * since ActionTask.post receives just the callback.
             */
            @Override
            public final void onFailure(Exception exc) {
                int variant = this.variant;
                Function1 callback = this.callback;
                // checkNotNullParameter throws if the callback or the exception is null, so
                // nothing is posted in that case.
                switch (variant) {
                    case 0:
                        Intrinsics.checkNotNullParameter(callback, "$callback");
                        Intrinsics.checkNotNullParameter(exc, "it");
                        ActionTask.post(callback);
                        return;
                    default:
                        Intrinsics.checkNotNullParameter(callback, "$callback");
                        Intrinsics.checkNotNullParameter(exc, "it");
                        ActionTask.post(callback);
                        return;
                }
            }
        }
