package app.feedback.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.net.Uri;

import app.ui.ScreenUtils;

import kotlin.Result;
import kotlin.ResultKt;

import app.task.ActionTask;

import kotlin.jvm.internal.Intrinsics;

public final class UriOrErrorLambda extends Lambda implements Function1 {
        public final int variant;
        public final Function1 callback;

        public UriOrErrorLambda(int variant, Function1 callback) {
            super(1);
            this.variant = variant;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object obj) {
            int variant = this.variant;
            Function1 callback = this.callback;
            switch (variant) {
                case 0:
                    Uri uri = (Uri) obj;
                    // Variant 0 wraps the Uri in an ActionTask with code 5, starts it through
                    // ScreenUtils, then returns Unit.INSTANCE.
                    ScreenUtils.launchOnMain(new ActionTask(callback, 5, uri));
                    return Unit.INSTANCE;
                default:
                    Throwable error = (Throwable) obj;
                    // The mapped error is kept only when its message matches the original one
                    Object result = null;
                    try {
                        Throwable mapped = (Throwable) callback.invoke(error);
                        result = mapped;
                        // The mapped error is also kept when its message equals error.toString();
                        // a null mapped error throws on getMessage and ends up in the catch.
                        if (!Intrinsics.areEqual(error.getMessage(), mapped.getMessage()) && !Intrinsics.areEqual(mapped.getMessage(), error.toString())) {
                            result = null;
                        }
                    } catch (Throwable failure) {
                        result = ResultKt.createFailure(failure);
                    }
                    // A Result.Failure becomes null; any other value is returned as the mapped
                    // Throwable.
                    Throwable mappedError = (Throwable) (result instanceof Result.Failure ? null : result);
                    return mappedError;
            }
        }
    }
