package app.ads;

import runtime.UnitValue;

import functions.Callback;

import lambdas.BaseLambda;

public final class NoOpAction extends BaseLambda implements Callback {
    /**
     * Shared zero-arity callback that does nothing and returns the unit value.
     */
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
