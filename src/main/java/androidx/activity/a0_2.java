package androidx.activity;

/* Bound callback that makes the dispatcher re-evaluate its enabled callbacks. */
public final class a0_2 extends qb.h_2 implements pb.a_2 {
    public final int i;

    public a0_2(int kind, Object receiver) {
        super(receiver);
        this.i = kind;
    }

    /**
     * Every branch calls e() on the receiver, so kind has no effect here. b0_2 passes 0 when
     * registering through a() and 1 when registering through b().
     */
    @Override
    public final Object c() {
        db.n_2 unit = db.n_2.a;
        Object receiver = this.b;
        int kind = this.i;
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        ((b0_2) receiver).e();
                        break;
                    default:
                        ((b0_2) receiver).e();
                        break;
                }
                break;
            default:
                switch (kind) {
                    case 0:
                        ((b0_2) receiver).e();
                        break;
                    default:
                        ((b0_2) receiver).e();
                        break;
                }
                break;
        }
        // Returns the unit value because the callback interface expects a result.
        return unit;
    }
}
