package app.feedback3;

public final class NoOpAction extends qb.i_2 implements pb.a_2 {
    /**
     * Shared instance. c() only returns db.n_2.a and has no side effect.
     */
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return db.n_2.a;
    }
}
