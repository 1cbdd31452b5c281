/*
 * Deferred Function0 that re-enables a view and returns Unit; SafeClickListener schedules it after
 * its 320 ms lock. Modes 0 and 1 call setEnabled(true), and any other mode hands the view to
 * ViewUtils.restoreView.
 */
package app.listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import views.ViewUtils;

public final class ViewEnableTask extends Lambda implements Function0 {
    public final View view;
    public final int mode;

    public ViewEnableTask(View view, int mode) {
        super(0);
        this.mode = mode;
        this.view = view;
    }
    @Override 
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        switch (this.mode) {
            case 0:
                view.setEnabled(true);
                return unit;
            case 1:
                // The inner switch repeats the outer mode, so only its case 1 branch can run here.
                switch (this.mode) {
                    case 1:
                        view.setEnabled(true);
                        break;
                    case 0:
                    default:
                        ViewUtils.restoreView(view);
                        break;
                }
                return unit;
            default:
                // Mode here is neither 0 nor 1, so only restoreView runs.
                switch (this.mode) {
                    case 1:
                        view.setEnabled(true);
                        break;
                    case 0:
                    default:
                        ViewUtils.restoreView(view);
                        break;
                }
                return unit;
        }
    }
}
