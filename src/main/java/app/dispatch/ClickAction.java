/*
 * Adapts any Function0 block to a tagged callback; invoke returns whatever the block returns. A
 * null block throws NullPointerException on the first invoke, not at construction.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A click handler that runs the given block when the view is tapped. Every kind runs it the same
 * way; kind 8 is the scanner's filter tile.
 */
public final class ClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Function0 block;

    public ClickAction(int kind, Function0 block) {
        super(0);
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        return block.invoke();
    }
}
