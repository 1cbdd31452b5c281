/*
 * Zero-argument function that wraps a Function1 callback: invoking it calls notifyCallback, which
 * passes the callback a value chosen by variant. Variants 0, 1 and 2 pass null, 3 passes
 * Boolean.TRUE, and any other value passes Boolean.FALSE. The callback runs synchronously on the
 * caller's thread, and whatever it returns is discarded.
 */
package app.feedback.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopCallback extends Lambda implements Function0 {
                public final int variant;
                /**
                 * Not null-checked here; a null callback fails with NullPointerException on the
                 * first invoke.
                 */
                public final Function1 callback;

                public NoopCallback(int variant, Function1 callback) {
                    // Arity is declared as zero whatever the variant is.
                    super(0);
                    this.variant = variant;
                    this.callback = callback;
                }

                /**
                 * For example, variant 3 calls callback.invoke(TRUE), while variant 7 or -1 falls
                 * to default and calls it with FALSE; the callback must accept null for variants 0
                 * to 2.
                 */
                public final void notifyCallback() {
                    int variant = this.variant;
                    Function1 callback = this.callback;
                    switch (variant) {
                        case 0:
                            callback.invoke(null);
                            return;
                        case 1:
                            callback.invoke(null);
                            return;
                        case 2:
                            callback.invoke(null);
                            return;
                        case 3:
                            callback.invoke(Boolean.TRUE);
                            return;
                        default:
                            callback.invoke(Boolean.FALSE);
                            return;
                    }
                }

                /**
                 * Every branch is identical: notify once, then return Unit.INSTANCE, so the variant
                 * only matters inside notifyCallback.
                 */
                @Override
                public final Object invoke() {
                    Unit unit = Unit.INSTANCE;
                    switch (variant) {
                        case 0:
                            notifyCallback();
                            return unit;
                        case 1:
                            notifyCallback();
                            return unit;
                        case 2:
                            notifyCallback();
                            return unit;
                        case 3:
                            notifyCallback();
                            return unit;
                        default:
                            notifyCallback();
                            return unit;
                    }
                }
            }
