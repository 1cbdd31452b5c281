/*
 * Base for the app's activities. The constructor copies three shared services from static fields
 * of ReaderApp, so ReaderApp must have set them before any activity is constructed. onCreate
 * paints the navigation bar with a resource color, and onScreenNamed logs a screen-entry analytics
 * event for the given name.
 */
package app.activity;

import app.ads.AdManager;


import app.files.PdfScanner;

import android.os.Bundle;
import android.view.WindowManager;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.EventParams;

import app.ui.ScreenUtils;

import data.DatabaseManager;

public abstract class BaseActivity extends app.base.BaseActivity {


    public final DatabaseManager databaseManager;
    public final PdfScanner pdfScanner;
    public final AdManager adManager;

    public BaseActivity() {
        this.databaseManager = ReaderApp.databaseManager;
        this.pdfScanner = ReaderApp.pdfScanner;
        this.adManager = ReaderApp.adManager;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int color = ScreenUtils.getColor(this, R.color.system_nav_background_color);
        // The navigation bar color set on the next line only takes effect while the window has
        // this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(color);
    }

    @Override
    public final void onScreenNamed(String screenName) {
        Analytics.log(AnalyticsEvent.CTA_ENTER_VIEW, new EventParams(screenName, 2));
    }
}
