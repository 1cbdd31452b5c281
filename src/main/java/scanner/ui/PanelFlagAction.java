/*
 * Action that ScannerControlPanel hands to ViewUtils.fadeIn when it shows a mode. It turns
 * throttleEnabled back on after each show method turned it off, so the mode's buttons accept taps
 * again.
 */
package scanner.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PanelFlagAction extends Lambda implements Function0 {
    /**
     * The panel passes 0 for confirm mode, 1 for filters mode and 2 for shutter mode.
     */
    public final int kind;
    public final ScannerControlPanel panel;

    public PanelFlagAction(ScannerControlPanel panel, int kind) {
        super(0);
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        // Unit is what Kotlin callers of Function0 receive for an action that only has side
        // effects.
        Unit unit = Unit.INSTANCE;
        ScannerControlPanel panel = this.panel;
        int kind = this.kind;
        // Every kind, at either switch level, does the same single step: throttleEnabled becomes
        // true and Unit is returned.
        switch (kind) {
            case 0 :
                switch (kind) {
                    case 0 :
                        panel.throttleEnabled = true;
                        break;
                    case 1 :
                        panel.throttleEnabled = true;
                        break;
                    default :
                        panel.throttleEnabled = true;
                        break;
                }
                return unit;
            case 1 :
                switch (kind) {
                    case 0 :
                        panel.throttleEnabled = true;
                        break;
                    case 1 :
                        panel.throttleEnabled = true;
                        break;
                    default :
                        panel.throttleEnabled = true;
                        break;
                }
                return unit;
            default :
                switch (kind) {
                    case 0 :
                        panel.throttleEnabled = true;
                        break;
                    case 1 :
                        panel.throttleEnabled = true;
                        break;
                    default :
                        panel.throttleEnabled = true;
                        break;
                }
                return unit;
        }
    }
}
