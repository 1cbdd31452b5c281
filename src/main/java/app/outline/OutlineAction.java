package app.outline;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OutlineAction extends Lambda implements Function0 {

    public final int $r8$classId;
    public final OutlineListener listener;
    public final OutlineEntity outline;

    public OutlineAction(OutlineForwarder forwarder, OutlineEntity outline, int id) {
        super(0);
        this.$r8$classId = id;
        this.listener = forwarder;
        this.outline = outline;
    }

    @Override
    public final Object invoke() {
        // 0 reports a click; every other id switches the list to this entry's children.
        switch (this.$r8$classId) {
            case 0:
                listener.onOutlineClick(outline);
                break;
            default:
                listener.onOutlineSet(outline);
        }
        return Unit.INSTANCE;
    }
}
