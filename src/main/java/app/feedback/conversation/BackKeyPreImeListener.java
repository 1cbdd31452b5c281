package app.feedback.conversation;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackKeyPreImeListener extends Lambda implements Function2 {

    public final BottomActionBar owner;

    public BackKeyPreImeListener(BottomActionBar owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int keyCode = ((Number) obj).intValue();
        boolean consumed = false;
        // On back, the listener removes itself before returning to read mode and returns true to
        // consume the key. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BottomActionBar bottomActionBar = this.owner;
            bottomActionBar.inputField.setKeyPreImeListener(null);
            bottomActionBar.returnToReadMode();
            consumed = true;
        }
        return Boolean.valueOf(consumed);
    }
}
