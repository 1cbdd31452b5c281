/*
 * Gives activities a shared title bar. onCreate applies the light theme with the title bar color
 * and then creates the TitleBar. A subclass later calls setupTitlebar with its inflated root view;
 * that call sets the title and moves the bar into the child with id titlebar_holder. The
 * titlebarSet flag limits this placement to one run per activity instance.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.mivelor.pdf.R;

import kotlin.jvm.internal.Intrinsics;


import app.ui.ThemeVariant;

import app.feedback.dialog.TitleBar;

public abstract class TitlebarActivity extends BaseActivity {

    public TitleBar titlebar;
    public boolean titlebarSet;

    /**
     * Call only after onCreate, because titlebar is created there. Only the first call has an
     * effect; later calls return at once. titleRes is passed to setTitle.
     */
    public final void setupTitlebar(ViewGroup viewGroup, int titleRes) {
        if (this.titlebarSet) {
            return;
        }
        // The flag is set before the holder lookup, so if the lookup throws, a later call returns
        // at once without placing the bar.
        this.titlebarSet = true;
        TitleBar titleBar = this.titlebar;
        if (titleBar == null) {
            // This call always throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("titlebar");
            titleBar = null;
        }
        titleBar.setTitle(titleRes);
        int holderId = R.id.titlebar_holder;
        View found = ViewBindings.findChildViewById(viewGroup, holderId);
        if (found != null) {
            LinearLayout holder = (LinearLayout) found;
            TitleBar titleBarView = this.titlebar;
            if (titleBarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titlebar");
                titleBarView = null;
            }
            // The holder is cleared first so that it ends up holding only the title bar.
            holder.removeAllViews();
            holder.addView(titleBarView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(holderId)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setThemeAndStatusColor(ThemeVariant.LIGHT, R.color.titlebar_background_color);
        // The bar is created after the theme call, and before that point setupTitlebar would
        // throw.
        this.titlebar = new TitleBar(this);
    }
}
