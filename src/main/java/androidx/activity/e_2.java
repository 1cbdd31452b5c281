package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Callback that reports the activity as fully drawn.
 */
public final class e_2 implements Function0 {
    public final ComponentActivity a;

    public e_2(FragmentActivity activity) {
        this.a = activity;
    }

    /**
     * Always returns null.
     */
    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
