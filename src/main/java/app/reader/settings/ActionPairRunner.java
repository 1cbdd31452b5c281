package app.reader.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.task.ActionTask;

public final class ActionPairRunner extends Lambda implements Function0 {
    public final int mode;
    public final Function0 action;
    public final androidx.fragment.app.l_2 target;

    public ActionPairRunner(ActionTask actionTask, androidx.fragment.app.l_2 target, int mode) {
        super(0);
        this.mode = mode;
        this.action = actionTask;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.action;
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
