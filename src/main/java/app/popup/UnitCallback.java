/*
 * No-op zero-argument callback that returns Unit. DEFAULT and ALTERNATE are shared instances that
 * behave the same way.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitCallback DEFAULT = new UnitCallback(0);
    public static final UnitCallback ALTERNATE = new UnitCallback(1);

    public UnitCallback(int variant) {
        // Declares arity 0 to the Kotlin lambda base class.
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
