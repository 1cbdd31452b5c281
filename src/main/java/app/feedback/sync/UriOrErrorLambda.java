package app.feedback.sync;

import android.net.Uri;

import app.pdf2.ScreenUtils;

import app.task.ActionTask;

import o5.s5_2;

public final class UriOrErrorLambda extends qb.i_2 implements pb.l_2 {
        public final int variant;
        public final pb.l_2 callback;

        public UriOrErrorLambda(int variant, pb.l_2 callback) {
            super(1);
            this.variant = variant;
            this.callback = callback;
        }

        @Override
        public final Object h(Object obj) {
            int variant = this.variant;
            pb.l_2 callback = this.callback;
            switch (variant) {
                case 0:
                    Uri uri = (Uri) obj;
                    // Variant 0 wraps the Uri in an ActionTask with code 5, starts it through
                    // ScreenUtils, then returns db.n_2.a.
                    ScreenUtils.startBackgroundTask(new ActionTask(callback, 5, uri));
                    return db.n_2.a;
                default:
                    Throwable error = (Throwable) obj;
                    // The mapped error is kept only when its message matches the original one
                    Object result = null;
                    try {
                        Throwable mapped = (Throwable) callback.h(error);
                        result = mapped;
                        // The mapped error is also kept when its message equals error.toString();
                        // a null mapped error throws on getMessage and ends up in the catch.
                        if (!s5_2.e(error.getMessage(), mapped.getMessage()) && !s5_2.e(mapped.getMessage(), error.toString())) {
                            result = null;
                        }
                    } catch (Throwable failure) {
                        result = r.c_2.i(failure);
                    }
                    // A db.h_2 result becomes null; any other value is returned as the mapped
                    // Throwable.
                    Throwable mappedError = (Throwable) (result instanceof db.h_2 ? null : result);
                    return mappedError;
            }
        }
    }
