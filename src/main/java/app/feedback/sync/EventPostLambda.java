package app.feedback.sync;

import app.feedback.events.CountEvent;

public final class EventPostLambda extends qb.i_2 implements pb.l_2 {
            public static final EventPostLambda INSTANCE = new EventPostLambda(1);

            @Override
            public final Object h(Object obj) {
                // obj must be a Number, otherwise the cast throws ClassCastException; its int
                // value is posted as a CountEvent.
                int intValue = ((Number) obj).intValue();
                wc.e_2.b().e(new CountEvent(intValue));
                return db.n_2.a;
            }

            public EventPostLambda(int arity) {
                super(arity);
            }
        }
