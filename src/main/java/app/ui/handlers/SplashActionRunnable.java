/*
 * Zero-argument actions on the splash screen, chosen by kind and chained with delays. The default
 * kind fades in the app name and queues kind 5 to run 600 ms later. Kind 5 marks the activity
 * initialized, then either just shows the spinner or, when a permission request is still pending,
 * picks a delay that depends on the ad state. After that delay kind 4 or kind 3 opens Home. Kinds
 * 1, 3 and 4 all open Home, kind 0 handles back and kind 2 finishes the activity.
 */
package app.ui.handlers;

import app.ads.AdManager;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.ui.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import permission.PermissionRequester;

import app.listener.TaskRunnable;

import splash.SplashBinding;

import util.Helpers;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;

public final class SplashActionRunnable extends Lambda implements Function0 {
    public final int kind;
    public final SplashActivity activity;

    public SplashActionRunnable(SplashActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void runAction() {
        int kind = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (kind) {
            case 0:
                splashActivity.handleBackPress();
                return;

            case 1:
                splashActivity.navigateToHome();
                return;

            case 2:
                splashActivity.finish();
                return;

            case 3:
                splashActivity.navigateToHome();
                return;

            case 4:
                splashActivity.navigateToHome();
                return;

            case 5: {
                // Set before the checks, so it is true whichever branch runs.
                splashActivity.initialized = true;
                PermissionRequester requester = splashActivity.permissionRequester;
                // When the permission requester has finished or has nothing pending, only the
                // spinner and its text are faded in and no navigation is scheduled from here.
                if (requester.finished || !requester.pending) {
                    // Views are touched only while the activity is not closing.
                    if (!splashActivity.isClosing()) {
                        SplashBinding binding = splashActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CircularProgressBar spinIcon = (CircularProgressBar) binding.spinIcon;
                        Intrinsics.checkNotNullExpressionValue(spinIcon, "splashSpinIcon");
                        ViewUtils.fadeIn(spinIcon, 0L, null, 7);
                        SplashBinding binding2 = splashActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MediumTextView spinText = (MediumTextView) binding2.spinText;
                        Intrinsics.checkNotNullExpressionValue(spinText, "splashSpinText");
                        ViewUtils.fadeIn(spinText, 0L, null, 7);
                    }
                } else {
                    AdManager adManager = splashActivity.adManager;
                    adManager.getClass();
                    // If ads are enabled but not ready yet, the spinner shows and kind 4 opens
                    // Home after 4200 ms; with ads off or an ad ready, kind 3 opens Home after 300
                    // ms.
                    if (!AdManager.isDisabled() && !adManager.adLoader.ad.isReady()) {
                        SplashBinding binding = splashActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CircularProgressBar spinIcon = (CircularProgressBar) binding.spinIcon;
                        Intrinsics.checkNotNullExpressionValue(spinIcon, "splashSpinIcon");
                        ViewUtils.fadeIn(spinIcon, 0L, null, 7);
                        Helpers.runDelayed(4200L, new SplashActionRunnable(splashActivity, 4));
                    } else {
                        Helpers.runDelayed(300L, new SplashActionRunnable(splashActivity, 3));
                    }
                }
                return;
            }

            default: {
                // The default kind queues kind 5 to run 600 ms later, wrapped in TaskRunnable(9,
                // ...).
                SplashActionRunnable nextAction = new SplashActionRunnable(splashActivity, 5);
                // When the activity is closing, nothing is animated and kind 5 is never queued.
                if (!splashActivity.isClosing()) {
                    SplashBinding binding = splashActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SemiBoldTextView appName = (SemiBoldTextView) binding.appName;
                    Intrinsics.checkNotNullExpressionValue(appName, "splashAppName");
                    ViewUtils.fadeIn(appName, 300L, null, 5);
                    // Kind 5 runs 600 ms after the app-name fade is started.
                    Helpers.runDelayed(600L, new TaskRunnable(9, nextAction));

                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
