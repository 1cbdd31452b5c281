package ads;

import db.n_2;
import functions.Callback;
import qb.i_2;

/**
 * Callback that does nothing; init uses it when flag 0x20 is set.
 */
public final class NoOpCallback extends i_2 implements Callback {
    public static final NoOpCallback noOp = new NoOpCallback(0);

    public NoOpCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return n_2.a;
    }
}
