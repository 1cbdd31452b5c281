/*
 * Callback that ends a permission sheet without a choice: it hides the sheet, reports ABANDON to
 * the owning PermissionSheet and clears its pendingRequest. Both mode values run the same steps.
 */
package app.files;

import app.feedback.dialog.BottomDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PermissionAbandonAction extends Lambda implements Function0 {
    public final int mode;
    public final BottomDialog sheet;
    public final PermissionSheet permissionManager;

    public PermissionAbandonAction(BottomDialog bottomDialog, PermissionSheet permissionSheet, int mode) {
        super(0);
        this.mode = mode;
        this.sheet = bottomDialog;
        this.permissionManager = permissionSheet;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 1:
                this.sheet.hide();
                this.permissionManager.onDecision(PermissionDecision.ABANDON);
                // Cleared only after onDecision returns, so the request is still set while
                // onDecision runs.
                this.permissionManager.pendingRequest = null;
                return unit;
            default:
                this.sheet.hide();
                this.permissionManager.onDecision(PermissionDecision.ABANDON);
                this.permissionManager.pendingRequest = null;
                return unit;
        }
    }
}
