/*
 * Wraps a Context in the theme overlay named by materialThemeOverlay for the given attrs and
 * style. No wrapping happens when there is no overlay, or when the context is already a wrapper
 * with that theme. When it does wrap, it reapplies the theme from android:theme, or from the app's
 * theme attribute when that is unset, on top of the overlay with force set. This lets the view's
 * explicit theme override the overlay. In every other case the original context is returned.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mivelor.pdf.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs,
                                               int defStyleAttr, int defStyleRes) {
        boolean isAlreadyOverlaid;
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Comparing resource ids prevents wrapping again when the context already carries this
        // exact overlay.
        isAlreadyOverlaid =
                (context instanceof ContextThemeWrapper)
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        if (themeOverlayId != 0 && !isAlreadyOverlaid) {
            Context overlayedContext = new ContextThemeWrapper(context, themeOverlayId);
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appCompatThemeId = a.getResourceId(1, 0);
            a.recycle();

            // Index 0 is android:theme and index 1 is the app's theme attribute, following the
            // order of themeAttrs.
            if (androidThemeId == 0) {
                androidThemeId = appCompatThemeId;
            }

            if (androidThemeId != 0) {
                overlayedContext.getTheme().applyStyle(androidThemeId, true);
            }

            return overlayedContext;
        }

        return context;
    }
}
