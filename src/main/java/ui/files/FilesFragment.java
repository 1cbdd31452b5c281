/*
 * Builds the files screen from four cards and keeps the WhatsApp and Gmail cards in step with the
 * installed apps. onCreateView inflates the layout and binds each card to a FileCardAction with
 * ids 0 to 3, which decide what a tap opens. updateAppCards marks the data as loaded and asks
 * PackageManager whether each app's package exists. It then shows that card with the app's own
 * icon, or hides it.
 */
package ui.files;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import base.BaseFragment;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import app.crash.CrashlyticsWrapper;

import views.ViewUtils;

public final class FilesFragment extends BaseFragment {

    public static final int NO_CODE;

    // Shows the WhatsApp and Gmail cards only when those apps are installed.
    @Override
    public final void updateAppCards() {
        // Gmail starts as installed and is cleared in the catch, while WhatsApp starts false and
        // is set after the lookup; both end true only when getPackageInfo returns without
        // throwing.
        boolean isGmailInstalled = true;
        this.dataLoaded = true;
        PackageManager packageManager = ReaderApp.appConfig.getApp().getApplicationContext().getPackageManager();
        boolean isWhatsAppInstalled = false;
        try {
            // getPackageInfo throws when the package is not installed, so reaching the next line
            // means WhatsApp is present; the exception itself is discarded.
            packageManager.getPackageInfo("com.whatsapp", 0);
            isWhatsAppInstalled = true;
        } catch (Exception ignored) {
        }
        if (isWhatsAppInstalled) {
            ViewUtils.show(findView(R.id.file_whatsapp_card));
            ImageView whatsappIcon = (ImageView) findView(R.id.file_whatsapp_icon);
            try {
                Drawable applicationIcon = ReaderApp.appConfig.getApp().getApplicationContext().getPackageManager()
                        .getApplicationIcon("com.whatsapp");
                whatsappIcon.setImageDrawable(applicationIcon);
            } catch (Exception e) {
                // If the installed icon cannot be loaded, the bundled picture is shown and the
                // error is recorded, so the card stays visible either way.
                whatsappIcon.setImageResource(R.drawable.pic_files_whatsapp);
                CrashlyticsWrapper.getInstance().recordException(e);
            }
        } else {
            ViewUtils.hide(findView(R.id.file_whatsapp_card));
        }
        PackageManager packageManager2 = ReaderApp.appConfig.getApp().getApplicationContext().getPackageManager();
        try {
            packageManager2.getPackageInfo("com.google.android.gm", 0);
        } catch (Exception ignored) {
            isGmailInstalled = false;
        }
        if (isGmailInstalled) {
            ViewUtils.show(findView(R.id.file_gmail_card));
            ImageView gmailIcon = (ImageView) findView(R.id.file_gmail_icon);
            try {
                Drawable applicationIcon = ReaderApp.appConfig.getApp().getApplicationContext().getPackageManager()
                        .getApplicationIcon("com.google.android.gm");
                gmailIcon.setImageDrawable(applicationIcon);
            } catch (Exception e) {
                gmailIcon.setImageResource(R.drawable.pic_files_gmail);
                CrashlyticsWrapper.getInstance().recordException(e);
            }
        } else {
            ViewUtils.hide(findView(R.id.file_gmail_card));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // rootView is assigned before any findView call below and is returned at the end as the
        // fragment's view.
        this.rootView = layoutInflater.inflate(R.layout.fragment_file, viewGroup, false);
        View sharedCard = findView(R.id.file_shared_card);
        // The ids given here select the branch in FileCardAction.performAction: 0 is shared files,
        // 1 WhatsApp, 2 Gmail and 3 others.
        FileCardAction sharedAction = new FileCardAction(this, 0);
        ViewUtils.setOnClick(sharedCard, sharedAction);
        View whatsappCard = findView(R.id.file_whatsapp_card);
        FileCardAction whatsappAction = new FileCardAction(this, 1);
        ViewUtils.setOnClick(whatsappCard, whatsappAction);
        View gmailCard = findView(R.id.file_gmail_card);
        FileCardAction gmailAction = new FileCardAction(this, 2);
        ViewUtils.setOnClick(gmailCard, gmailAction);
        View othersCard = findView(R.id.file_others_card);
        FileCardAction othersAction = new FileCardAction(this, 3);
        ViewUtils.setOnClick(othersCard, othersAction);
        return this.rootView;
    }

    static {
        NO_CODE = 0;
    }
}
