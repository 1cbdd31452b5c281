/*
 * Builds a full-screen overlay panel by inflating inflate_bottom_dialog into this LinearLayout and
 * keeping references to its mask, headline, message, button, spinner and close views. The
 * constructor leaves the root hidden and attached false. show and hide both check attached first
 * and throw IllegalStateException while it is false; after that check they switch the root's
 * visibility and the visible flag. Headline and message are string resource ids: each setter
 * stores the id and pushes it into its TextView, so the getters return the last id set, or 0
 * before any call. Two BottomDialogHolder objects wrap this dialog and are returned by getButton
 * and getClose.
 */
package app.feedback.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivelor.pdf.R;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class BottomDialog extends LinearLayout {
    public final TextView closeText;
    public final BottomDialogHolder buttonHolder;
    public final View root;
    public final BottomDialogHolder closeHolder;
    /**
     * Gate for show and hide. It is false after construction, and both methods throw while it
     * stays false.
     */
    public boolean attached;

    public final View mask;
    public final TextView headlineView;
    public final TextView messageView;
    public final View buttonView;
    public final TextView buttonText;
    public final View buttonSpin;
    public final View closeView;

    public BottomDialog(Context context) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so every findViewById below
        // searches the freshly inflated children.
        this.root = inflater.inflate(R.layout.inflate_bottom_dialog, this, true);


        View findViewById = this.root.findViewById(R.id.bottom_dialog_mask);
        // Each lookup is null-checked, so a layout missing one of these ids fails here in the
        // constructor rather than on first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mask = findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_headline);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.headlineView = (TextView)findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_message);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.messageView = (TextView)findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.buttonView = findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_button_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.buttonText = (TextView)findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_button_spin);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.buttonSpin = findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.closeView = findViewById;

        findViewById = this.root.findViewById(R.id.bottom_dialog_close_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.closeText = (TextView)findViewById;

        // Both holders point at this same dialog and differ only in which getter returns them.
        this.buttonHolder = new BottomDialogHolder(this);
        this.closeHolder = new BottomDialogHolder(this);

        this.setBackgroundColor(context.getColor(R.color.transparent));
        // Fills the parent in both directions, so the mask can cover the whole parent.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Starts hidden; the root becomes visible again only when show runs.
        ViewUtils.hide(this.root);
        this.attached = false;
    }

    public final int getHeadline() {
        return this.headline;
    }

    public final int getMessage() {
        return this.message;
    }

    /**
     * Takes a string resource id, not text. TextView.setText(int) resolves the id at once, so an
     * id with no string resource throws here.
     */
    public final void setHeadline(int n) {
        this.headline = n;
        this.headlineView.setText(n);
    }

    public final void setMessage(int n) {
        this.message = n;
        this.messageView.setText(n);
    }

    public final BottomDialogHolder getButton() {
        return this.buttonHolder;
    }

    public final BottomDialogHolder getClose() {
        return this.closeHolder;
    }

    public final View getMViewButton() {
        return this.buttonView;
    }

    public final TextView getMViewButtonText() {
        return this.buttonText;
    }

    public final View getMViewClose() {
        return this.closeView;
    }

    public final TextView getMViewCloseText() {
        return this.closeText;
    }

    public final TextView getMViewHeadline() {
        return this.headlineView;
    }

    public final View getMViewMask() {
        return this.mask;
    }

    public final TextView getMViewMessage() {
        return this.messageView;
    }

    public final View getMViewSpin() {
        return this.buttonSpin;
    }

    public final void show() {
        if (!this.attached) {
            throw new IllegalStateException("forget to attach your dialog?");
        }
        // visible is set before the view changes, so it reflects the last requested state even
        // while the mask fade is still running.
        this.visible = true;
        View view = this.root;
        Intrinsics.checkNotNullExpressionValue(view, "root");
        ViewUtils.show(view);
        // Starts ViewUtils' fade on the mask with its default arguments, after the root is already
        // visible.
        ViewUtils.fade$default(this.mask, 0L, null, 7);
    }

    public final void hide() {
        if (!this.attached) {
            throw new IllegalStateException("forget to attach your dialog?");
        }
        this.visible = false;
        View view = this.root;
        Intrinsics.checkNotNullExpressionValue(view, "root");
        // Hiding is immediate: unlike show, it runs no fade on the mask.
        ViewUtils.hide(view);
    }

    /**
     * headline and message hold the resource ids last passed to the setters, and are 0 until set.
     * visible mirrors the last show or hide call.
     */
    public int headline;
    public int message;
    public boolean visible;
}
