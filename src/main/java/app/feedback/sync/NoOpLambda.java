package app.feedback.sync;

public final class NoOpLambda extends qb.i_2 implements pb.a_2 {
            public static final NoOpLambda NO_OP = new NoOpLambda(0);
            public static final NoOpLambda ANOTHER_NO_OP = new NoOpLambda(1);

            /**
             * The variant is not stored; NO_OP and ANOTHER_NO_OP behave identically.
             */
            public NoOpLambda(int variant) {
                super(0);
            }

            @Override
            public final Object c() {
                return db.n_2.a;
            }
        }
