/*
 * Zero-argument function that does nothing and returns Unit. Two shared instances exist, and the
 * constructor argument is ignored because super always receives arity 0.
 */
package app.feedback.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
            public static final NoOpLambda NO_OP = new NoOpLambda(0);
            public static final NoOpLambda ANOTHER_NO_OP = new NoOpLambda(1);

            public NoOpLambda(int variant) {
                super(0);
            }

            @Override
            public final Object invoke() {
                return Unit.INSTANCE;
            }
        }
