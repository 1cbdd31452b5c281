package app.files;

import checks.CheckUtils;

import functions.OptionPicker;

import lambdas.BaseLambda;

public final class ResultNotGrantedAction extends BaseLambda implements OptionPicker {
    public static final ResultNotGrantedAction INSTANCE = new ResultNotGrantedAction(1);

    public ResultNotGrantedAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        CheckUtils.checkNotNullParameter((PermissionDecision) obj, "it");
        return Boolean.FALSE;
    }
}
