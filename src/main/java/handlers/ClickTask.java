/*
 * A no-argument task whose call shows the popup menu held as target.
 */
package handlers;

import app.popup.PopupMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Kind 18: opens the screen's popup menu. */
public final class ClickTask extends Lambda<Unit> implements Function0<Unit> {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ClickTask(Object owner, int kind, Object target) {
        super(0);
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts target to PopupMenu on every call and throws ClassCastException for any other object.
     */
    @Override
    public final Unit invoke() {
        ((PopupMenu) target).show();
        return Unit.INSTANCE;
    }
}
