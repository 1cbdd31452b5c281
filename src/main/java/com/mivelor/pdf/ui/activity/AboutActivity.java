/*
 * Shows the about screen under a title bar: the app icon, name, a privacy entry and a version
 * line. onCreate inflates the layout, requires all four views, wraps them in an ActivityBinding,
 * sets the title, fills in the version text and attaches a click handler to the privacy entry.
 */
package com.mivelor.pdf.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.activity.TitlebarActivity;
import androidx.viewbinding.ViewBindings;
import app.camera.ActivityBinding;
import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;
import provider.AppContextProvider;
import app.transition.ActivityTransitions;
import app.tasks.MultiTaskLambda;
import views.ViewUtils;

public final class AboutActivity extends TitlebarActivity {
    public ActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // Each lookup first records its id in missingId, so a null result ends in the exception at
        // the bottom naming that view.
        int missingId = R.id.about_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.about_icon);
        if (icon != null) {
            missingId = R.id.about_name;
            SemiBoldTextView name = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.about_name);
            if (name != null) {
                missingId = R.id.about_privacy;
                SemiBoldTextView privacy = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.about_privacy);
                if (privacy != null) {
                    missingId = R.id.about_version;
                    MediumTextView version = (MediumTextView) ViewBindings.findChildViewById(view, R.id.about_version);
                    if (version != null) {
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        ActivityBinding b = new ActivityBinding(root, icon, name, privacy, version, 9);
                        setContentView(root);
                        binding = b;

                        setupTitlebar((LinearLayoutCompat) b.root, R.string.label_about_us);

                        // binding.fourth is the version view and binding.third the privacy view,
                        // following the constructor's argument order.
                        MediumTextView versionView = (MediumTextView) binding.fourth;
                        PackageInfo packageInfo = ActivityTransitions.getPackageInfo(
                                AppContextProvider.getConfig().getContext());
                        // Either a null PackageInfo or a null versionName falls back to "1.0.0",
                        // so the about_version string always has a value to format.
                        String versionName = packageInfo != null ? packageInfo.versionName : null;
                        if (versionName == null) versionName = "1.0.0";
                        versionView.setText(getString(R.string.about_version, versionName));

                        SemiBoldTextView privacyView = (SemiBoldTextView) binding.third;
                        ViewUtils.setOnClick(privacyView, new MultiTaskLambda(11, this));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
