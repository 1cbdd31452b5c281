/*
 * A no-argument callback bound to one outline entry, handed to ViewUtils.setOnClick. It forwards
 * to its listener as either a row click or a request to show the entry's children.
 */
package app.outline;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OutlineAction extends Lambda implements Function0 {

    public final int kind;
    public final OutlineListener listener;
    public final OutlineEntity outline;

    /**
     * The forwarder is stored as the listener, so events pass through OutlineForwarder before
     * reaching the adapter's own listener.
     */
    public OutlineAction(OutlineForwarder forwarder, OutlineEntity outline, int kind) {
        super(0);
        this.kind = kind;
        this.listener = forwarder;
        this.outline = outline;
    }

    @Override
    public final Object invoke() {
        // 0 reports a click; every other kind switches the list to this entry's children.
        switch (this.kind) {
            case 0:
                listener.onOutlineClick(outline);
                break;
            default:
                listener.onOutlineSet(outline);
        }
        return Unit.INSTANCE;
    }
}
