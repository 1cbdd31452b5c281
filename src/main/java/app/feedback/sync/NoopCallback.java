package app.feedback.sync;

public final class NoopCallback extends qb.i_2 implements pb.a_2 {
                public final int variant;
                public final pb.l_2 callback;

                public NoopCallback(int variant, pb.l_2 callback) {
                    super(0);
                    this.variant = variant;
                    this.callback = callback;
                }

                /**
                 * Variants 0 to 2 call the callback with null, 3 with Boolean.TRUE, and any other
                 * value, negatives included, with Boolean.FALSE.
                 */
                public final void notifyCallback() {
                    int variant = this.variant;
                    pb.l_2 callback = this.callback;
                    switch (variant) {
                        case 0:
                            callback.h(null);
                            return;
                        case 1:
                            callback.h(null);
                            return;
                        case 2:
                            callback.h(null);
                            return;
                        case 3:
                            callback.h(Boolean.TRUE);
                            return;
                        default:
                            callback.h(Boolean.FALSE);
                            return;
                    }
                }

                /**
                 * Every branch is identical: notify once, then return db.n_2.a, so the variant
                 * only matters inside notifyCallback.
                 */
                @Override
                public final Object c() {
                    db.n_2 unit = db.n_2.a;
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
