/*
 * Runs one of five actions on an outline dialog, picked by the label given at construction: show
 * it, select the parent of the current entry, finish hiding it, hide it unless it is still
 * opening, or clear its opening flag. invoke sends every label to runTask and returns
 * Unit.INSTANCE, so instances can serve as zero-argument callbacks.
 */
package reader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.outline.OutlineAdapter;
import app.outline.OutlineDialog;
import app.outline.OutlineEntity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import util.ViewUtils;

import app.outline.OutlineTree;

import kotlin.Unit;

public final class ViewAction extends Lambda implements Function0 {

    public final OutlineDialog view;

    public ViewAction(OutlineDialog view, int label) {
        super(0);
        this.label = label;
        this.view = view;
    }

    public final void runTask() {
        int label = this.label;
        OutlineDialog view = this.view;
        switch (label) {
            case 0:
                view.show();
                return;
            case 1:
                OutlineAdapter adapter = view.getAdapter();
                OutlineEntity outlineEntity = adapter.selected;
                List all = adapter.outlines;
                Intrinsics.checkNotNullParameter(all, "all");
                OutlineEntity outlineEntity2 = null;
                // No parent lookup happens for an empty list, a missing selection, a level 1 entry
                // or an entry whose parent field is 0. In those cases null is forwarded, so a
                // top-level selection produces null.
                if (!all.isEmpty() && outlineEntity != null && outlineEntity.level != 1 && outlineEntity.parent != 0) {
                    // The Ref holder receives the parent from findParent, and its element starts
                    // as null.
                    Ref.ObjectRef parent = new Ref.ObjectRef();
                    OutlineTree.findParent(outlineEntity, parent, all);
                    outlineEntity2 = (OutlineEntity) parent.element;
                }
                adapter.clickForwarder.onOutlineSet(outlineEntity2);
                return;
            case 2:
                // The closing flag is cleared only after the root is hidden, which marks the close
                // as done.
                ViewUtils.hideView(view.root);
                view.setClosing(false);
                return;
            case 3:
                // A hide request that arrives while the dialog is still opening is ignored.
                if (!view.getOpening()) {
                    view.hide();
                    return;
                }
                return;
            default:
                view.setOpening(false);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.label) {
            case 0:
                runTask();
                return result;
            case 1:
                runTask();
                return result;
            case 2:
                runTask();
                return result;
            case 3:
                runTask();
                return result;
            default:
                runTask();
                return result;
        }
    }

    /**
     * Selects the runTask branch. Every value above 3 clears the opening flag.
     */
    public final int label;
}
