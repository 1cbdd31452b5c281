package app.reader.settings;

import function.Callback;

import lambda.BaseLambda;

import result.UnitResult;

import app.task.ActionTask;

public final class ActionPairRunner extends BaseLambda implements Callback {
    public final int mode;
    public final Callback action;
    public final androidx.fragment.app.l_2 target;

    public ActionPairRunner(ActionTask actionTask, androidx.fragment.app.l_2 target, int mode) {
        super(0);
        this.mode = mode;
        this.action = actionTask;
        this.target = target;
    }

    @Override // function.Callback
    public final Object invoke() {
        UnitResult unit = UnitResult.INSTANCE;
        Callback callback = this.action;
        androidx.fragment.app.l_2 target = this.target;
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                switch (currentMode) {
                    case 0:
                        callback.invoke();
                        target.d();
                        break;
                    default:
                        callback.invoke();
                        target.d();
                        break;
                }
                return unit;
            default:
                switch (currentMode) {
                    case 0:
                        callback.invoke();
                        target.d();
                        break;
                    default:
                        callback.invoke();
                        target.d();
                        break;
                }
                return unit;
        }
    }
}
