/*
 * Wraps one BottomDialog reference, fixed at construction.
 */
package app.feedback.dialog;

public final class BottomDialogHolder {
    public BottomDialogHolder(BottomDialog dialog) {
        this.dialog = dialog;
    }

    public final BottomDialog dialog;
}
