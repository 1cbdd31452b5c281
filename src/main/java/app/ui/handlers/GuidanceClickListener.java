/*
 * A click action for a guidance button. index picks an app package, a launch intent for that
 * package is started if one exists, and otherwise the screen closes.
 */
package app.ui.handlers;

import android.content.Intent;

import com.mivelor.pdf.ui.activity.GuidanceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The guidance screen's button: 0 opens Gmail, 2 opens WhatsApp, where the files to open are;
 * 1 (other sources) closes the guidance.
 */
public final class GuidanceClickListener extends Lambda implements Function0 {
    public final GuidanceActivity activity;
    public final int index;

    public GuidanceClickListener(GuidanceActivity activity, int index) {
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        String packageName = index == 0 ? "com.google.android.gm" : index == 2 ? "com.whatsapp" : null;
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher screen, so index 0 or 2 can also end in finish.
        Intent launch = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivitySafely(launch, true, null);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
