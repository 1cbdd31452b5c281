/*
 * Slide-in panel that shows a document outline over a dimming mask. The constructor inflates the
 * layout hidden and wires an OutlineAdapter to a ReaderOutlineBinder, which jumps pages and
 * updates the header. show and hide run the card and mask animations and use the opening and
 * closing flags to ignore repeated calls; hide also returns the list to the top level. Follow-up
 * work is passed to ViewAction with code 4 after a delay in show, code 3 on a mask tap, and code 2
 * when the mask fade-out ends.
 */
package app.outline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;

import reader.OrientationApplier;
import reader.ReaderAction;
import reader.ViewAction;

import anim.FlingDirection;
import app.util.ViewUtils;

import java.util.List;

import util.AppUtils;

public final class OutlineDialog extends LinearLayout {

    /**
     * Picks the slide axis: true slides in to the right and out to the left, false slides up in
     * and down out.
     */
    public final boolean fromLeft;
    public final View root;
    public final View mask;
    public final View card;
    public final View button;
    public final ImageView icon;
    public final TextView title;
    public final OutlineAdapter adapter;

    /**
     * Within this file, show sets opening and hide sets closing, and only setOpening and
     * setClosing clear them. While opening is set, ReaderOutlineBinder ignores row taps; while
     * closing is set, hide returns at once.
     */
    public boolean opening, closing;

    public OutlineDialog(Context context, List outlines, boolean fromLeft, OrientationApplier reader) {
        super(context);

        this.fromLeft = fromLeft;

        // With attachToRoot set to true, inflate returns this LinearLayout itself, so hiding root
        // hides the whole panel.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_reader_dialog_outline, this, true);
        ViewUtils.hide(view);
        root = view;

        mask = root.findViewById(R.id.reader_dialog_outline_mask);
        card = root.findViewById(R.id.reader_dialog_outline_card);
        button = root.findViewById(R.id.reader_dialog_outline_button);
        icon = root.findViewById(R.id.reader_dialog_outline_icon);
        title = root.findViewById(R.id.reader_dialog_outline_title);
        RecyclerView recycler = root.findViewById(R.id.reader_dialog_outline_recycler);

        adapter = new OutlineAdapter(outlines);
        adapter.listener = new ReaderOutlineBinder(this, reader);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(null);

        // Disabled at the top level. ReaderOutlineBinder enables it when a child level is shown
        // and disables it again at the top level.
        this.button.setEnabled(false);
    }

    /**
     * No-op when already visible. Setting opening makes outline taps ignored, and ViewAction 4 is
     * posted through AppUtils.runDelayed after 600 ms.
     */
    public final void show() {
        if (root.getVisibility() == View.VISIBLE) {
            return;
        }

        opening = true;
        ViewUtils.show(root);

        ViewUtils.slideIn(card, fromLeft ? FlingDirection.RIGHT : FlingDirection.UP);

        ViewUtils.fadeIn(mask, 0L, null, 7);
        ViewUtils.setOnClick(mask, new ViewAction(this, 3));

        AppUtils.runDelayed(600L, new ViewAction(this, 4));

        AppUtils.logAction(ReaderAction.OUTLINE_MENU);
    }

    /**
     * Returns without action if already gone or already closing. Resetting the list here means the
     * next show starts at the top level.
     */
    public final void hide() {
        if (root.getVisibility() == View.GONE || closing) {
            return;
        }

        closing = true;
        adapter.setOutline(null);

        // The mask click is removed so that a tap during the closing animation cannot dispatch
        // code 3 again.
        mask.setOnClickListener(null);

        FlingDirection dir = fromLeft ? FlingDirection.LEFT : FlingDirection.DOWN;
        ViewUtils.slideOut(card, dir);

        ViewUtils.fadeOut(mask, new ViewAction(this, 2));
    }

    public final View getButton() {
        return this.button;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final OutlineAdapter getAdapter() {
        return this.adapter;
    }

    public final boolean getOpening() {
        return this.opening;
    }

    public final void setOpening(boolean opening) {
        this.opening = opening;
    }

    public final boolean getClosing() {
        return this.closing;
    }

    public final void setClosing(boolean closing) {
        this.closing = closing;
    }


}
