/*
 * Runnable that asks the InputMethodManager to show the soft keyboard for one edit text. Every
 * mode makes the same call, so mode only tells instances apart.
 */
package app.reader.settings;

import android.view.inputmethod.InputMethodManager;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardTask implements Runnable {
    public final int mode;
    /**
     * Captured at construction; a null here is only detected when run() executes.
     */
    public final InputMethodManager inputMethodManager;
    public final ImeDetectiveEditText view;

    public ShowKeyboardTask(InputMethodManager inputMethodManager, ImeDetectiveEditText imeDetectiveEditText, int mode) {
        this.mode = mode;
        this.inputMethodManager = inputMethodManager;
        this.view = imeDetectiveEditText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        ImeDetectiveEditText imeDetectiveEditText = this.view;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (currentMode) {
            case 0:
                // Throws NullPointerException if the manager is null, before any keyboard request
                // is made.
                Intrinsics.checkNotNullParameter(inputMethodManager, "$imm");
                // Flags of 0 make this an explicit request without SHOW_IMPLICIT. The platform
                // ignores it if the view is not the input method's current target, for example
                // when it is unfocused.
                inputMethodManager.showSoftInput(imeDetectiveEditText, 0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(inputMethodManager, "$imm");
                inputMethodManager.showSoftInput(imeDetectiveEditText, 0);
                return;
            default:
                Intrinsics.checkNotNullParameter(inputMethodManager, "$imm");
                inputMethodManager.showSoftInput(imeDetectiveEditText, 0);
                return;
        }
    }
}
