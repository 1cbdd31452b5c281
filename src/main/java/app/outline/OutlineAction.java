package app.outline;

import db.n_2;

import pb.a_2;

import qb.i_2;

public final class OutlineAction extends i_2 implements a_2 {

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
    public final Object c() {
        // 0 reports a click; every other id switches the list to this entry's children.
        switch (this.$r8$classId) {
            case 0:
                listener.onOutlineClick(outline);
                break;
            default:
                listener.onOutlineSet(outline);
        }
        return n_2.a;
    }
}
