/*
 * Builds a guidance screen for one of three sources, choosing texts, images and the button's click
 * handler from a guidance type passed in the launching intent. onCreate inflates the layout, looks
 * up each required child view in a fixed order, and either wraps them in a binding or throws an
 * exception naming the first ID that was not found. Once the content view and title bar are in
 * place, the type (WHATSAPP when the extra is absent) picks the per-source resources. The second
 * title and content are then filled with the app name, using HTML with a plain-text fallback, and
 * a scroll listener is attached last.
 */
package com.mivelor.pdf.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.activity.TitlebarActivity;
import app.crash.CrashlyticsWrapper;
import app.ui.handlers.GuidanceClickListener;

import app.transition.ActivityTransitions;

import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;

import databinding.GuidanceBinding;

import views.ViewUtils;

import scanner.ui.ScrollChangeListener;

import model.GuidanceType;

/**
 * The title bar comes from TitlebarActivity through setupTitlebar and the inherited titlebar
 * field, both of which onCreate uses.
 */
public final class GuidanceActivity extends TitlebarActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned only after every required view is found, so it stays null before onCreate and
     * whenever the lookup fails.
     */
    public GuidanceBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating with a null parent and attachToRoot false returns the detached root, which
        // setContentView attaches below.
        View view = getLayoutInflater().inflate(R.layout.activity_guidance, null, false);
        // id always holds the ID being looked up, so a break out of the labeled block leaves the
        // missing ID in place for the error message at the end.
        int id;
        missingId: {
            id = R.id.guidance_button;
            // A null result means the layout has no descendant with this ID, which ends the lookup
            // at the first missing view.
            LinearLayout guidanceButton = ViewBindings.findChildViewById(view, id);
            if (guidanceButton == null) {
                break missingId;
            }
            id = R.id.guidance_button_text;
            SemiBoldTextView guidanceButtonText = ViewBindings.findChildViewById(view, id);
            if (guidanceButtonText == null) {
                break missingId;
            }
            id = R.id.guidance_content_1;
            MediumTextView guidanceContent1 = ViewBindings.findChildViewById(view, id);
            if (guidanceContent1 == null) {
                break missingId;
            }
            id = R.id.guidance_content_2;
            MediumTextView guidanceContent2 = ViewBindings.findChildViewById(view, id);
            if (guidanceContent2 == null) {
                break missingId;
            }
            id = R.id.guidance_content_3;
            MediumTextView guidanceContent3 = ViewBindings.findChildViewById(view, id);
            if (guidanceContent3 == null) {
                break missingId;
            }
            id = R.id.guidance_divider;
            View guidanceDivider = ViewBindings.findChildViewById(view, id);
            if (guidanceDivider == null) {
                break missingId;
            }
            id = R.id.guidance_header;
            LinearLayoutCompat guidanceHeader = ViewBindings.findChildViewById(view, id);
            if (guidanceHeader == null) {
                break missingId;
            }
            id = R.id.guidance_image_1;
            ImageView guidanceImage1 = ViewBindings.findChildViewById(view, id);
            if (guidanceImage1 == null) {
                break missingId;
            }
            id = R.id.guidance_image_2;
            ImageView guidanceImage2 = ViewBindings.findChildViewById(view, id);
            if (guidanceImage2 == null) {
                break missingId;
            }
            id = R.id.guidance_scroll;
            ScrollView guidanceScroll = ViewBindings.findChildViewById(view, id);
            if (guidanceScroll == null) {
                break missingId;
            }
            id = R.id.guidance_title_1;
            SemiBoldTextView guidanceTitle1 = ViewBindings.findChildViewById(view, id);
            if (guidanceTitle1 == null) {
                break missingId;
            }
            id = R.id.guidance_title_2;
            SemiBoldTextView guidanceTitle2 = ViewBindings.findChildViewById(view, id);
            if (guidanceTitle2 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;
            GuidanceBinding inflated = new GuidanceBinding(root, guidanceButton, guidanceButtonText,
                    guidanceContent1, guidanceContent2, guidanceContent3, guidanceDivider, guidanceImage1,
                    guidanceImage2, guidanceScroll, guidanceTitle1, guidanceTitle2);
            // The content view and binding are set before the switch because every case below
            // writes through binding and titlebar.
            setContentView(root);
            binding = inflated;

            // The title passed here is only an initial value; each known type replaces it in the
            // switch.
            setupTitlebar(root, R.string.label_files_gmail);

            Intent intent = getIntent();
            // The key must match the one the launching code uses; a null result is covered by the
            // default just below.
            GuidanceType guidanceType = (GuidanceType) ActivityTransitions.getSerializableExtra(intent,
                    "EXTRA_ARG_GUIDANCE_TYPE", GuidanceType.class);
            // For example, an intent without the extra shows the WhatsApp texts and images and
            // gives the button a listener built with 2.
            if (guidanceType == null) {
                guidanceType = GuidanceType.WHATSAPP;
            }

            // The cases differ only in resources and in the integer given to
            // GuidanceClickListener: 0 for GMAIL, 1 for OTHERS, 2 for WHATSAPP. The second title
            // and second content are not set here because all types share them.
            switch (guidanceType) {
                case GMAIL:
                    titlebar.setTitle(R.string.label_files_gmail);
                    binding.guidanceTitle1.setText(R.string.label_guidance_title_1_gmail);
                    binding.guidanceContent1.setText(R.string.label_guidance_content_1_gmail);
                    binding.guidanceImage1.setImageResource(R.drawable.pic_guidance_image_1_gmail);
                    binding.guidanceImage2.setImageResource(R.drawable.pic_guidance_image_2_gmail);
                    binding.guidanceContent3.setText(R.string.label_guidance_content_3_gmail);
                    binding.guidanceButtonText.setText(R.string.label_guidance_button_gmail);
                    ViewUtils.setOnClick(binding.guidanceButton, new GuidanceClickListener(this, 0));
                    break;
                case OTHERS:
                    titlebar.setTitle(R.string.label_files_others);
                    binding.guidanceTitle1.setText(R.string.label_guidance_title_1_others);
                    binding.guidanceContent1.setText(R.string.label_guidance_content_1_others);
                    binding.guidanceImage1.setImageResource(R.drawable.pic_guidance_image_1_others);
                    binding.guidanceImage2.setImageResource(R.drawable.pic_guidance_image_2_others);
                    binding.guidanceContent3.setText(R.string.label_guidance_content_3_others);
                    // OTHERS uses the general finish label instead of a source-specific button
                    // text.
                    binding.guidanceButtonText.setText(R.string.dialog_button_finish);
                    ViewUtils.setOnClick(binding.guidanceButton, new GuidanceClickListener(this, 1));
                    break;
                case WHATSAPP:
                    titlebar.setTitle(R.string.label_files_whatsapp);
                    binding.guidanceTitle1.setText(R.string.label_guidance_title_1_whatsapp);
                    binding.guidanceContent1.setText(R.string.label_guidance_content_1_whatsapp);
                    binding.guidanceImage1.setImageResource(R.drawable.pic_guidance_image_1_whatsapp);
                    binding.guidanceImage2.setImageResource(R.drawable.pic_guidance_image_2_whatsapp);
                    binding.guidanceContent3.setText(R.string.label_guidance_content_3_whatsapp);
                    binding.guidanceButtonText.setText(R.string.label_guidance_button_whatsapp);
                    ViewUtils.setOnClick(binding.guidanceButton, new GuidanceClickListener(this, 2));
                    break;
                // Any other constant leaves these views with their layout defaults and gives the
                // button no click listener.
                default:
                    break;
            }

            // The app name is the format argument for the second title and for both the HTML and
            // raw forms of the second content.
            String app = getString(R.string.app_name);
            binding.guidanceTitle2.setText(getString(R.string.label_guidance_title_2, app));
            String content2Html = getString(R.string.label_guidance_content_2_html, app);
            CharSequence content2;
            try {
                // This two-argument overload exists only from API 24 onward.
                content2 = Html.fromHtml(content2Html, Html.FROM_HTML_MODE_LEGACY);
            } catch (Exception e) {
                // The exception is recorded and then swallowed so the screen still opens; the null
                // value triggers the raw-text fallback.
                CrashlyticsWrapper.getInstance().recordException(e);
                content2 = null;
            }
            // Fall back to the plain text when the HTML version cannot be parsed
            binding.guidanceContent2.setText(content2 == null
                    ? getString(R.string.label_guidance_content_2_raw, app) : content2);

            // Registered only after all content is set, on the same ScrollView the binding found.
            binding.guidanceScroll.setOnScrollChangeListener(new ScrollChangeListener(1, this));
            // The return skips the throw below, which only a failed lookup can reach.
            return;
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
