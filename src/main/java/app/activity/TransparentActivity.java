package app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import app.pdf2.ThemeVariant;

/**
 * Draws content edge to edge under a fully transparent status bar.
 */
public abstract class TransparentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
        // clears FLAG_TRANSLUCENT_STATUS
        attributes.flags &= -67108865;
        window.setAttributes(attributes);

        View decorView = window.getDecorView();
        // lays the content out behind the status bar, then asks for dark status bar icons
        decorView.setSystemUiVisibility(1280);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);

        // Color 0 is fully transparent, so content shows through the status bar.
        getWindow().setStatusBarColor(0);
        applyTheme(theme);

        applyTheme(ThemeVariant.LIGHT);
    }
}
