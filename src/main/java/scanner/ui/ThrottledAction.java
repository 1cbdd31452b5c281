/*
 * Wraps a panel button callback so it runs only when ScannerControlPanel.isThrottled lets it.
 * Kinds 0, 1 and 2 belong to continue, retake and shutter, and all behave alike.
 */
package scanner.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrottledAction extends Lambda implements Function0 {
    public final int kind;
    public final ScannerControlPanel panel;
    public final Function0 callback;

    public ThrottledAction(ScannerControlPanel panel, Function0 callback, int kind) {
        super(0);
        this.kind = kind;
        this.panel = panel;
        this.callback = callback;
    }

    public final void invokeIfNotThrottled() {
        int kind = this.kind;
        Function0 callback = this.callback;
        ScannerControlPanel panel = this.panel;
        switch (kind) {
            case 0 :
                // isThrottled records the accepted time itself, so one panel-wide window covers
                // all buttons: retake tapped 300 ms after continue is dropped.
                if (!ScannerControlPanel.isThrottled(panel)) {
                    callback.invoke();
                }
                return;
            case 1 :
                if (!ScannerControlPanel.isThrottled(panel)) {
                    callback.invoke();
                }
                return;
            default :
                if (!ScannerControlPanel.isThrottled(panel)) {
                    callback.invoke();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // invoke always returns Unit after the check, whether or not the callback ran.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 :
                invokeIfNotThrottled();
                return unit;
            case 1 :
                invokeIfNotThrottled();
                return unit;
            default :
                invokeIfNotThrottled();
                return unit;
        }
    }
}
