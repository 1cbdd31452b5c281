/*
 * Central view helpers that most forwarding classes end up in. Visibility is VISIBLE or GONE.
 * Fades and slides use ViewPropertyAnimator with a 300 ms default and reset offsets or alpha in
 * their end actions, so the view can be shown again as it was. Colours are resolved from resources
 * through the view's context, and sizing and margins edit the view's existing layout params.
 * scope() hands out one lazily built main-thread scope.
 */
package views;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import anim.FlingDirection;

import app.listener.SafeClickListener;
import app.ui.OneShotLayoutListener;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's view helpers: visibility, throttled clicks, fades and slides, colours by resource,
 * sizes and margins, and the coroutine scopes the screens launch their jobs in.
 */
public final class ViewUtils {

    /** Default duration of fades and slides. */
    public static final long ANIMATION_MILLIS = 300L;

    /**
     * Created lazily in scope() under the class lock; nothing here cancels it.
     */
    private static CoroutineScope scope;

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so the view gives up its layout space.
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The key a file's page thumbnail is kept under ("key_thumbnail_" + key in reader_config). */
    public static String pathKey(String path) {
        // Negative hashes print as eight hex digits, because toHexString treats the int as
        // unsigned; e.g. a hash of -1 gives ffffffff.
        return path == null ? null : Integer.toHexString(path.hashCode());
    }

    /** True when the file or folder lies inside the folder. */
    public static boolean isInDirectory(java.io.File file, java.io.File folder) {
        String path = file.getAbsolutePath();
        String parent = folder.getAbsolutePath();
        // The separator is added so a sibling such as /a/bc is not taken as inside /a/b; the
        // folder itself counts as inside.
        return path.equals(parent) || path.startsWith(parent + java.io.File.separator);
    }

    /** Makes a view that was disabled against double taps take clicks again. */
    public static void restoreView(View view) {
        view.setEnabled(true);
    }

    /** A click runs the block once; the view stays disabled for 320 ms so a double tap is one. */

    public static void setOnClick(View view, Function0 block) {
        // A new listener on each call replaces any earlier one, because a view holds one click
        // listener.
        view.setOnClickListener(new SafeClickListener(view, 1, block));
    }

    /** The same safe click, through the listener's other copy (mode 0). */
    public static void onClick(View view, Function0 block) {
        view.setOnClickListener(new SafeClickListener(view, 0, block));
    }

    /** Runs the block once, after the view's next layout. */
    public static void afterLayout(View view, Function0 block) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(block, view, 0));
    }

    /**
     * Shows the view and fades it in. Bit 1 of defaults takes the default duration, as in a Kotlin
     * call that leaves the duration out.
     */
    public static void fadeIn(View view, long durationMillis, Function0 end, int defaults) {
        // Alpha is zeroed before showing, so the view never appears at full opacity for a frame.
        view.setAlpha(0f);
        show(view);
        // E.g. defaults 1 with durationMillis 1000 fades over 300 ms, while defaults 0 uses 1000;
        // a null end sets no end action.
        view.animate().alpha(1f).setDuration((defaults & 1) != 0 ? ANIMATION_MILLIS : durationMillis)
                .withEndAction(end == null ? null : end::invoke);
    }

    public static void fadeIn(View view, Function0 end) {
        // defaults is 0, so the 300 ms passed here is the one used.
        fadeIn(view, ANIMATION_MILLIS, end, 0);
    }

    /** Fades the view out, then hides it and runs end. */
    public static void fadeOut(View view, long durationMillis, Function0 end, int defaults) {
        // Unlike fadeIn, alpha is not set first, so the fade starts from the current alpha.
        view.animate().alpha(0f).setDuration((defaults & 1) != 0 ? ANIMATION_MILLIS : durationMillis)
                .withEndAction(() -> {
                    // Alpha goes back to 1 only after hiding, so the next show appears opaque with
                    // no visible jump.
                    hide(view);
                    view.setAlpha(1f);
                    if (end != null) {
                        end.invoke();
                    }
                });
    }

    public static void fadeOut(View view, Function0 end) {
        fadeOut(view, ANIMATION_MILLIS, end, 0);
    }

    public static void fadeTo(View view, float alpha, long durationMillis, long delayMillis) {
        // No end action and no change of visibility, so a hidden view stays hidden.
        view.animate().alpha(alpha).setDuration(durationMillis).setStartDelay(delayMillis);
    }

    /** Scales the view from one size factor to another, fading it along when withAlpha. */
    public static void animateFromTo(View view, float from, float to, long durationMillis, long delayMillis, boolean withAlpha) {
        // With withAlpha, from is also the start alpha; e.g. 0.5 starts half size and half
        // transparent.
        view.setScaleX(from);
        view.setScaleY(from);
        if (withAlpha) {
            view.setAlpha(from);
        }
        // Without withAlpha, the alpha target is the current alpha, so alpha stays as it is.
        view.animate().scaleX(to).scaleY(to).alpha(withAlpha ? to : view.getAlpha())
                .setDuration(durationMillis).setStartDelay(delayMillis);
    }

    /** Shows the view sliding in from the given side of the screen. */
    public static void slideIn(View view, FlingDirection from) {
        show(view);
        // Distances come from the root view's size, so the view starts a full root width or height
        // away.
        View root = view.getRootView();
        switch (from) {
            // The direction names the motion: UP starts a root height below and moves up, DOWN
            // starts above, LEFT starts to the right, and RIGHT or any other value starts to the
            // left.
            case UP:
                view.setTranslationY(root.getHeight());
                break;
            case DOWN:
                view.setTranslationY(-root.getHeight());
                break;
            case LEFT:
                view.setTranslationX(root.getWidth());
                break;
            default:
                view.setTranslationX(-root.getWidth());
                break;
        }
        // Both translations go to 0, so an earlier offset on the other axis is cleared too.
        view.animate().translationX(0f).translationY(0f).setDuration(ANIMATION_MILLIS);
    }

    /** Slides the view out towards the given direction, then hides it. */
    public static void slideOut(View view, FlingDirection to) {
        View root = view.getRootView();
        // The direction is the way out, matching slideIn's motion: LEFT ends a root width to the
        // left, and any other value moves 0 on that axis.
        float x = to == FlingDirection.LEFT ? -root.getWidth() : to == FlingDirection.RIGHT ? root.getWidth() : 0f;
        float y = to == FlingDirection.UP ? -root.getHeight() : to == FlingDirection.DOWN ? root.getHeight() : 0f;
        view.animate().translationX(x).translationY(y).setDuration(ANIMATION_MILLIS).withEndAction(() -> {
            // Translations are reset after hiding, so a later show puts the view back in place.
            hide(view);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        });
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        // The resource is resolved to a colour through the view's context first; an unknown id
        // throws Resources.NotFoundException.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setBackgroundTint(View view, int colorRes) {
        // Tints the existing background and keeps its shape, whereas setBackgroundColorRes
        // replaces the background with a plain colour.
        view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setImageTint(ImageView view, int colorRes) {
        // SRC_IN keeps the image's alpha shape and paints all of it in the colour.
        view.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setSize(View view, int width, int height) {
        // Needs existing layout params, so the view must already be in a layout or have params
        // set.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Sets the view's size in pixels; 0 keeps that side as it is. */
    public static void resize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // 0 means keep; e.g. resize(v, 0, 200) changes only the height.
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Sets the view's start and top margins in pixels. */
    public static void setTopMargin(View view, int start, int top) {
        // The cast needs margin-capable params, or it throws ClassCastException; leftMargin is
        // set, so start means left even in right-to-left layouts.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = start;
        params.topMargin = top;
        view.setLayoutParams(params);
    }

    /**
     * Sets the margins in pixels. A set bit in defaults (1 left, 2 top, 4 right, 8 bottom) keeps
     * that margin as it is, as in a Kotlin call that leaves it out.
     */
    public static void setMargins(View view, int left, int top, int right, int defaults) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Bits 1, 2 and 4 pick left, top and right; e.g. defaults 2 changes left and right but
        // keeps top. The bottom margin is always kept.
        params.setMargins((defaults & 1) != 0 ? params.leftMargin : left, (defaults & 2) != 0 ? params.topMargin : top,
                (defaults & 4) != 0 ? params.rightMargin : right, params.bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * The scope the screens launch their jobs in, on the main thread; jobs move their blocking work
     * to the IO dispatcher themselves. It lives as long as the process.
     */
    public static synchronized CoroutineScope scope() {
        // synchronized makes the lazy creation happen once, even if two threads ask at the same
        // time; MainScope has a SupervisorJob, so one failing job does not cancel the others.
        if (scope == null) {
            scope = CoroutineScopeKt.MainScope();
        }
        return scope;
    }
}
