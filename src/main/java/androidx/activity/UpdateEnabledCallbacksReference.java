/*
 * A bound Kotlin function reference to BackCallbackDispatcher.updateEnabledCallbacks. The
 * superclass keeps the receiver, plus the owner class, name and JVM signature that reflection and
 * reference equality read. invoke calls the method on that receiver and returns Unit.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* Bound callback that makes the dispatcher re-evaluate its enabled callbacks. */
public final class UpdateEnabledCallbacksReference extends FunctionReferenceImpl implements Function0 {
    /**
     * Set from the constructor's kind and read only by the switch in invoke.
     */
    public final int i;

    public UpdateEnabledCallbacksReference(int kind, Object receiver) {
        // The receiver is stored as Object and cast only in invoke, so a receiver that is not a
        // BackCallbackDispatcher throws ClassCastException on the first call, not here. Arity 0
        // matches Function0.
        super(0, receiver, BackCallbackDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
        this.i = kind;
    }

    /**
     * Every branch calls updateEnabledCallbacks() on the receiver, so kind has no effect here.
     * BackCallbackDispatcher passes 0 when registering through addCallback() and 1 when registering
     * through addCancellableCallback().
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
                        ((BackCallbackDispatcher) receiver).updateEnabledCallbacks();
                        break;
                    default:
                        ((BackCallbackDispatcher) receiver).updateEnabledCallbacks();
                        break;
                }
                break;
            default:
                switch (kind) {
                    case 0:
                        ((BackCallbackDispatcher) receiver).updateEnabledCallbacks();
                        break;
                    default:
                        ((BackCallbackDispatcher) receiver).updateEnabledCallbacks();
                        break;
                }
                break;
        }
        // Returns the unit value because the callback interface expects a result.
        return unit;
    }
}
