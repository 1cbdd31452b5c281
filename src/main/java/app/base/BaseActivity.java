/*
 * Base for the app's activities. Before the base context is attached, it rescales display density
 * and applies the configured locale. On creation it hides the action bar, registers with the
 * default EventBus and finishes itself on any AppEvent. Back presses and activity starts are
 * filtered by elapsed time, and the launch helpers use ConfigManager so an activity class that is
 * already open is not started again. Starts through startActivitySafely apply the
 * ActivityTransitions enter animation, and finish applies the exit animation, both for a
 * TransitionType. Status and navigation bar heights are resolved through chains of fallbacks.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackPressCallback;

import config.ConfigManager;
import provider.AppContextProvider;
import app.files.CompatApi;
import app.ui.AppEvent;
import app.ui.DisplaySize;
import app.ui.DisplaySizeCompanion;
import app.ui.ScreenUtils;
import app.ui.ThemeVariant;
import app.transition.ActivityTransitions;

import kotlin.math.MathKt;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.ResultKt;

@SuppressWarnings("unused")
public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Wall-clock creation time; handleBackPress ignores any press within 640 ms of it.
     */
    public final long createdAtMillis = System.currentTimeMillis();

    /**
     * Read once from ConfigManager in the constructor. It is the exit animation type in finish and
     * the default enter type in startActivitySafely.
     */
    public final TransitionType transitionType;

    /**
     * The context exactly as passed to attachBaseContext, stored before any density or locale
     * reconfiguration.
     */
    public Context attachedContext;
    /**
     * Set only when the double-press toast is shown. Its initial zero makes the gap to the first
     * press huge, so that press is never filtered by it.
     */
    public long lastBackPressMillis;

    /**
     * When true, a press more than 3500 ms after the last toast shows the toast again instead of
     * finishing.
     */
    public boolean doubleBackToExit;
    /**
     * Last mode given to applyTheme; starts as LIGHT from the constructor.
     */
    public ThemeVariant theme;

    public BaseActivity() {
        ConfigManager configManager = AppContextProvider.getConfig();
        transitionType = configManager.transitionType;
        theme = ThemeVariant.LIGHT;
    }

    /**
     * Starts activityCls unless ConfigManager.isActivityOpen reports it open. simple is true, so
     * the 320 ms start filter is skipped, and the null transition falls back to the caller's
     * transitionType.
     */
    public static void launchIfAbsent(BaseActivity context, Class<?> activityCls) {
        ConfigManager configManager = AppContextProvider.getConfig();
        if (!ConfigManager.isActivityOpen(configManager, activityCls)) {
            context.startActivitySafely(new Intent(context, activityCls), true, null);
        }
    }

    /**
     * Same check as launchIfAbsent; params are copied into the Intent extras before starting.
     */
    public static void launchIfAbsentWithParams(BaseActivity context, Class<?> activityCls, Bundle params) {
        ConfigManager configManager = AppContextProvider.getConfig();
        if (!ConfigManager.isActivityOpen(configManager, activityCls)) {
            Intent intent = new Intent(context, activityCls);
            intent.putExtras(params);
            context.startActivitySafely(intent, true, null);
        }
    }

    /**
     * Silently skipped once the activity is destroyed or finishing. showMessage receives
     * !longToast, so its flag is the inverse of this parameter.
     */
    public final void showToast(int toastID, boolean longToast) {
        if (isDestroyedOrFinishing()) {
            return;
        }
        ReaderApp.toastPresenter.showMessage(this, toastID, !longToast);
    }

    /**
     * Rescales density so the screen width spans displaySize.getDpi() dp. A 1080 px wide screen
     * with getDpi() 360 gets density 3.0, and densityDpi comes from 160 × 3.0 = 480 through MathKt.roundToInt.
     */
    @Override
    public final void attachBaseContext(Context context) {
        attachedContext = context;
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            boolean changed = false;
            // A null result leaves the metrics untouched, and only the locale step below can
            // change the configuration.
            DisplaySize displaySize = DisplaySizeCompanion.findByDpi();
            if (displaySize != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float density = (float) dm.widthPixels / displaySize.getDpi();
                // Keeps the user's font scale by reapplying the old scaledDensity/density ratio.
                // For example, density 2.0 and scaledDensity 2.4 (scale 1.2) with a new density of
                // 3.0 give 3.6.
                float scaledDensity = dm.scaledDensity / dm.density * density;
                int dpi = MathKt.roundToInt(160 * density);
                dm.density = density;
                dm.scaledDensity = scaledDensity;
                dm.densityDpi = dpi;
                // Writes the new metrics and density into the live resources through setTo,
                // besides using them to build the new context below.
                context.getResources().getDisplayMetrics().setTo(dm);
                configuration.densityDpi = dpi;
                context.getResources().getConfiguration().setTo(configuration);
                changed = true;
            }
            ConfigManager configManager = AppContextProvider.getConfig();
            Locale locale = configManager.locale;
            if (locale != null) {
                // A failure in setLocale is swallowed, so changed then reflects only the density
                // step.
                try {
                    configuration.setLocale(locale);
                    changed = true;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
            // A configuration context is built only if density or locale changed; otherwise the
            // original context is attached as is.
            if (changed) {
                context = context.createConfigurationContext(configuration);
            }
        }

        super.attachBaseContext(context);
    }

    /**
     * The exit animation is applied after super.finish, using the transitionType read at
     * construction.
     */
    @Override
    public final void finish() {
        super.finish();
        ActivityTransitions.applyExit(this, transitionType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before any content view is set, so subclasses have to call
        // super.onCreate before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Paired with the unregister call in onDestroy; keep both or neither.
        EventBus.getDefault().register(this);

        // 320 ms fade-out used as the window's exit transition.
        Transition exitTransition = new Fade(Fade.OUT);
        exitTransition.setDuration(320L);
        getWindow().setExitTransition(exitTransition);

        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 2));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any AppEvent on the default EventBus finishes every BaseActivity that is registered at that
     * moment, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The screen name is reported only on a fresh creation; a recreated activity with saved state
     * skips it.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String screenName = null;
        if (savedInstanceState == null) {
            // Removes "activity" case-insensitively wherever it appears, e.g.
            // ReaderPdfViewActivity becomes ReaderPdfView.
            screenName = StringsKt.replace(getClass().getSimpleName(), "activity", "", true);
            if (screenName.length() > 0) {
                try {
                    // Turns the CamelCase class name into snake_case.
                    StringBuilder sb = new StringBuilder(screenName);
                    // indexOffset counts the underscores already inserted so that positions in sb
                    // stay aligned with screenName. For ReaderPdfView, inserts at 6 and then
                    // 9+1=10 give Reader_Pdf_View, lowercased to reader_pdf_view.
                    for (int i = 0, indexOffset = 0; i < screenName.length(); ) {
                        char c = screenName.charAt(i);
                        if (i > 0 && Character.isUpperCase(c)) {
                            sb.insert(i + indexOffset, '_');
                            indexOffset++;
                        }
                        i++;
                    }
                    screenName = sb.toString();
                    screenName = screenName.toLowerCase(Locale.ROOT);
                } catch (Exception e) {
                }
            }
            // Also called with an empty name, e.g. for a class named just Activity.
            onScreenNamed(screenName);
        }
    }

    /**
     * Subclass hook that receives the snake_case screen name once per fresh creation; the base
     * does nothing with it.
     */
    public void onScreenNamed(String screenName) {
    }

    /**
     * Returns the first positive value from, in order: window insets on Android R and later; the
     * gap between the visible display frame top and the content view top; the platform
     * status_bar_height dimension; and, unconditionally, the app's default_status_bar_height.
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            statusBarHeight = CompatApi.getStatusBarInsets(insets).top;
        }
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int heightDiffTop = 0;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View content = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        heightDiffTop = content.getTop();
        // Difference from top window decor part and content part in display
        statusBarHeight = Math.abs(rect.top - heightDiffTop);
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        return (int) getResources().getDimension(R.dimen.default_status_bar_height);
    }

    /**
     * Same fallback order as getStatusBarHeight without the frame measurement: insets on R and
     * later, the platform navigation_bar_height, then the app default.
     */
    public final int getNavigationBarHeight() {
        int bottomMargin = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            bottomMargin = CompatApi.getNavigationBarInsets(insets).bottom;
        }
        if (bottomMargin > 0) {
            return bottomMargin;
        }
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            bottomMargin = getResources().getDimensionPixelSize(resourceId);
        }
        if (bottomMargin > 0) {
            return bottomMargin;
        }

        return (int) getResources().getDimension(R.dimen.default_navigation_bar_height);
    }

    public final boolean isDestroyedOrFinishing() {
        return isDestroyed() || isFinishing();
    }

    /**
     * When the light-status-bar flag is set, any mode other than LIGHT clears it. When it is
     * clear, any mode other than DARK sets it. Otherwise the flags are left untouched.
     */
    public final void applyTheme(ThemeVariant mode) {
        theme = mode;

        View decorView = getWindow().getDecorView();
        int lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        int flags = decorView.getSystemUiVisibility();
        if (lightStatusBar == (flags & lightStatusBar)) {
            if (mode == ThemeVariant.LIGHT) {
                return;
            }
            // XOR clears the bit here only because this branch already knows it is set.
            flags = flags ^ lightStatusBar;
        } else {
            if (mode == ThemeVariant.DARK) {
                return;
            }
            flags = flags | lightStatusBar;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
     */
    public final void setThemeAndStatusColor(ThemeVariant mode, int colorStatusResID) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int colorStatus = ScreenUtils.getColor(this, colorStatusResID);

        getWindow().setStatusBarColor(colorStatus);

        applyTheme(mode);
    }

    /**
     * Presses within 640 ms of creation or of the last toast are ignored. Example with
     * doubleBackToExit on: a press at t shows the toast, a press at t+1000 finishes, and a press
     * at t+4000 would instead show the toast again. With the flag off, every unfiltered press
     * finishes.
     */
    public void handleBackPress() {
        long curTimeMillis = System.currentTimeMillis();
        if (Math.abs(curTimeMillis - createdAtMillis) < 640) {
            return;
        }

        long diff = Math.abs(curTimeMillis - lastBackPressMillis);
        if (diff < 640) {
            return;
        }

        if (doubleBackToExit && diff > 3500) {
            showToast(R.string.toast_double_press_to_exit, true);
            lastBackPressMillis = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * When simple is false, a start within 320 ms of the previous non-simple start is dropped,
     * using the shared ConfigManager.lastStartMillis, and pendingTarget is cleared. Simple starts
     * skip both steps and leave the timestamp alone. A null tType falls back to this activity's
     * transitionType.
     */
    public final void startActivitySafely(Intent intent, boolean simple, TransitionType tType) {
        if (!simple) {
            ConfigManager configManager = AppContextProvider.getConfig();
            long currentTime = System.currentTimeMillis();
            if (Math.abs(currentTime - configManager.lastStartMillis) < 320) {
                return;
            }
            configManager.lastStartMillis = currentTime;
            configManager.pendingTarget = null;
        }
        startActivity(intent);
        if (tType == null) {
            tType = transitionType;
        }
        ActivityTransitions.applyEnter(this, tType);
    }
}
