package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* Bound callback that makes the dispatcher re-evaluate its enabled callbacks. */
public final class a0_2 extends FunctionReferenceImpl implements Function0 {
    public final int i;

    public a0_2(int kind, Object receiver) {
        super(0, receiver, b0_2.class, "updateEnabledCallbacks", "e()V", 0);
        this.i = kind;
    }

    /**
     * Every branch calls e() on the receiver, so kind has no effect here. b0_2 passes 0 when
     * registering through a() and 1 when registering through b().
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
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
