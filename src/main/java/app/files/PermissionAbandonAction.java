package app.files;

import app.feedback2.BottomDialog;

import runtime.UnitValue;

import functions.Callback;

import lambdas.BaseLambda;

public final class PermissionAbandonAction extends BaseLambda implements Callback {
    public final int mode;
    public final BottomDialog callback;
    public final AppSettings permissionManager;

    public PermissionAbandonAction(BottomDialog bottomDialog, AppSettings appSettings, int mode) {
        super(0);
        this.mode = mode;
        this.callback = bottomDialog;
        this.permissionManager = appSettings;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // Both branches behave the same, so mode does not change the outcome.
        switch (mode) {
            case 1:
                this.callback.hide();
                // A null decisionListener throws here, after the dialog is already hidden.
                this.permissionManager.decisionListener.onDecision(PermissionDecision.ABANDON);
                // Cleared only after the listener has heard ABANDON, so the listener still sees it
                // set.
                this.permissionManager.pendingCallback = null;
                return unit;
            default:
                this.callback.hide();
                this.permissionManager.decisionListener.onDecision(PermissionDecision.ABANDON);
                this.permissionManager.pendingCallback = null;
                return unit;
        }
    }
}
