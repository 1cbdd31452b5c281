/*
 * Builds a compound button from an inflated layout that holds an icon and a text view, and keeps
 * an enabled and a disabled colour pair for its background and text. The constructor reads
 * colours, font, text size, text, icon, shape and the enabled flag from XML attributes, then
 * paints the pair that matches that flag. The colour setters store the new colour but repaint only
 * when it belongs to the current state. Click listeners go to the inflated root instead of this
 * outer layout.
 */
package com.mivelor.lib.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;

import app.ui.ScreenUtils;

import androidx.core.content.res.ResourcesCompat;

import android.graphics.BlendModeColorFilter;

import app.camera.Logger;

import kotlin.jvm.internal.Intrinsics;

import state.SolidButtonBinding;

import views.ViewUtils;

public final class SolidButton extends LinearLayout {
    /**
     * Holds the inflated root, icon and text views; background, icon and text changes go through
     * it rather than through this outer layout.
     */
    public final SolidButtonBinding binding;
    /**
     * Separate from View's own enabled state. The constructor sets it from sbEnabled, and the
     * colour setters read it to decide whether to repaint now.
     */
    public boolean enabled;
    public String text;
    /**
     * The four colours are resolved colour ints, not resource IDs; the constructor paints one
     * background and text pair from them.
     */
    public int enabledBackgroundColor;
    public int enabledTextColor;
    public int disabledBackgroundColor;
    public int disabledTextColor;

    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces its colour. Q and later take a
     * BlendModeColorFilter, and older levels use the PorterDuff overload. The filter sits on the
     * current drawable, so a later background resource drops it.
     */
    public static void tintBackground(LinearLayoutCompat root, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable background = root.getBackground();
            background.setColorFilter(new BlendModeColorFilter(
                    color, BlendMode.SRC_IN));
        } else {
            root.getBackground().setColorFilter(color,
                    PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Returns the last value given to setText, or an empty string; it does not read the text view.
     */
    public final String getText() {
        return this.text;
    }

    /** Sets the font of the button's text. */
    public final void setTextFont(int fontRes) {
        ((SemiBoldTextView) this.binding.text).setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
    }

    /**
     * A null icon hides the view with GONE. Any other drawable makes it VISIBLE.
     */
    private final void setIcon(Drawable icon) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icon");
        appCompatImageView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        // On null the old drawable stays set but hidden.
        if (icon != null) {
            ((AppCompatImageView) this.binding.icon).setImageDrawable(icon);
        }
    }

    /**
     * Resolves the string and goes through setText(String), so the field and the view hold the
     * same text.
     */
    public final void setText(int resId) {
        String string = getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setText(string);
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.text = value;
        ((SemiBoldTextView) this.binding.text).setText(value);
    }

    /**
     * Null hides the icon; a resource ID is loaded through AppCompatResources and shown.
     */
    public final void setIcon(Integer resId) {
        setIcon(resId != null ? AppCompatResources.getDrawable(getContext(), resId.intValue()) : null);
    }

    /**
     * The outer layout keeps no listener of its own; clicks are taken by the inflated root, which
     * carries the ripple background.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(null);
        ((LinearLayoutCompat) this.binding.root).setOnClickListener(listener);
    }

    /**
     * Stores the value getColor gives for colorRes; it tints the root background only while the
     * button is disabled.
     */
    public final void setDisabledBackgroundColor(int colorRes) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        disabledBackgroundColor = ScreenUtils.getColor(context, colorRes);
        if (this.enabled) {
            return;
        }
        SolidButtonBinding buttonBinding = this.binding;
        LinearLayoutCompat root = (LinearLayoutCompat) buttonBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        tintBackground(root, disabledBackgroundColor);
    }

    /**
     * Stores the resolved colour, but when disabled it paints the text and the icon tint from the
     * resource ID through ViewUtils. While enabled nothing changes on screen.
     */
    public final void setDisabledTextColor(int colorRes) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        disabledTextColor = ScreenUtils.getColor(context, colorRes);
        if (this.enabled) {
            return;
        }
        SolidButtonBinding buttonBinding = this.binding;
        SemiBoldTextView semiBoldTextView = (SemiBoldTextView) buttonBinding.text;
        Intrinsics.checkNotNullExpressionValue(semiBoldTextView, "text");
        ViewUtils.setTextColorRes(semiBoldTextView, colorRes);
        AppCompatImageView appCompatImageView = (AppCompatImageView) buttonBinding.icon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icon");
        ViewUtils.setImageTint(appCompatImageView, colorRes);
    }

    public final void setEnabledBackgroundColor(int colorRes) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        enabledBackgroundColor = ScreenUtils.getColor(context, colorRes);
        // Mirrors setDisabledBackgroundColor. The colour is shown only while the button is enabled.
        if (!this.enabled) {
            return;
        }
        SolidButtonBinding buttonBinding = this.binding;
        LinearLayoutCompat root = (LinearLayoutCompat) buttonBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        tintBackground(root, enabledBackgroundColor);
    }

    /**
     * Same pattern as setDisabledTextColor with the state test inverted; the icon is tinted along
     * with the text.
     */
    public final void setEnabledTextColor(int colorRes) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.enabledTextColor = ScreenUtils.getColor(context, colorRes);
        if (!this.enabled) {
            return;
        }
        SolidButtonBinding buttonBinding = this.binding;
        SemiBoldTextView semiBoldTextView = (SemiBoldTextView) buttonBinding.text;
        Intrinsics.checkNotNullExpressionValue(semiBoldTextView, "text");
        ViewUtils.setTextColorRes(semiBoldTextView, colorRes);
        AppCompatImageView appCompatImageView = (AppCompatImageView) buttonBinding.icon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icon");
        ViewUtils.setImageTint(appCompatImageView, colorRes);
    }

    public SolidButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching, so it can be added as the only child and then searched for
        // its icon and text children.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_solid_button, this, false);
        addView(view);
        // missingId names the first child not found, icon first and then text. If the icon exists
        // but the text does not, the exception below names the text ID.
        int missingId = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (iconView != null) {
            missingId = R.id.text;
            SemiBoldTextView textView = (SemiBoldTextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                this.binding = new SolidButtonBinding((LinearLayoutCompat) view, iconView, textView, 13);
                this.enabled = true;
                this.text = "";
                // The outer layout stays transparent; the visible, tinted background belongs to
                // the inflated root.
                setBackgroundColor(context.getColor(R.color.transparent));
                TypedArray attributes = null;
                try {
                    attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SolidButton, 0, 0);
                    // Defaults when an attribute is absent: a green 500 background with white text
                    // when enabled, a blue grey 100 background with white text when disabled.
                    this.enabledBackgroundColor = attributes.getColor(R.styleable.SolidButton_sbEnabledBackgroundColor, ScreenUtils.getColor(context, R.color.md_green_500));
                    this.enabledTextColor = attributes.getColor(R.styleable.SolidButton_sbEnabledTextColor, ScreenUtils.getColor(context, R.color.white));
                    this.disabledBackgroundColor = attributes.getColor(R.styleable.SolidButton_sbDisabledBackgroundColor, ScreenUtils.getColor(context, R.color.md_blue_grey_100));
                    this.disabledTextColor = attributes.getColor(R.styleable.SolidButton_sbDisabledTextColor, ScreenUtils.getColor(context, R.color.white));
                    try {
                        // Zero means no font is set. Any failure while loading the font is logged,
                        // and construction goes on with the current typeface.
                        int fontRes = attributes.getResourceId(R.styleable.SolidButton_sbFont, 0);
                        if (fontRes > 0) {
                            ((SemiBoldTextView) this.binding.text).setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
                        }
                    } catch (Throwable error) {
                        Logger.log(error);
                    }
                    // getDimension returns pixels, so setTextSize uses COMPLEX_UNIT_PX. Without
                    // the attribute, button_text_size applies.
                    boolean allCaps = attributes.getBoolean(R.styleable.SolidButton_sbAllCaps, false);
                    ((SemiBoldTextView) this.binding.text).setAllCaps(allCaps);
                    ((SemiBoldTextView) this.binding.text).setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(R.styleable.SolidButton_sbTextSize, context.getResources().getDimension(R.dimen.button_text_size)));
                    // Text and icon are applied only for a non-zero resource ID; otherwise the
                    // text stays empty and the icon keeps the visibility the layout gives it.
                    int textRes = attributes.getResourceId(R.styleable.SolidButton_sbText, 0);
                    if (textRes != 0) {
                        String string = context.getString(textRes);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        setText(string);
                    }
                    int iconRes = attributes.getResourceId(R.styleable.SolidButton_sbIcon, 0);
                    if (iconRes != 0) {
                        setIcon(AppCompatResources.getDrawable(context, iconRes));
                    }
                    // The background resource has to be set before tinting, because tintBackground
                    // filters whichever drawable is current at that moment.
                    if (attributes.getBoolean(R.styleable.SolidButton_sbRounded, false)) {
                        ((LinearLayoutCompat) this.binding.root).setBackgroundResource(R.drawable.ripple_base_solid_button_rounded);
                    } else {
                        ((LinearLayoutCompat) this.binding.root).setBackgroundResource(R.drawable.ripple_base_solid_button);
                    }
                    // Only the text colour is set in both branches; the icon tint is left as the
                    // layout defines it.
                    if (attributes.getBoolean(R.styleable.SolidButton_sbEnabled, true)) {
                        this.enabled = true;
                        SolidButtonBinding buttonBinding = this.binding;
                        LinearLayoutCompat root = (LinearLayoutCompat) buttonBinding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        tintBackground(root, this.enabledBackgroundColor);
                        ((SemiBoldTextView) buttonBinding.text).setTextColor(this.enabledTextColor);
                    } else {
                        this.enabled = false;
                        SolidButtonBinding buttonBinding = this.binding;
                        LinearLayoutCompat root = (LinearLayoutCompat) buttonBinding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        tintBackground(root, this.disabledBackgroundColor);
                        ((SemiBoldTextView) buttonBinding.text).setTextColor(this.disabledTextColor);
                    }
                } catch (Throwable e) {
                    // Recycles the TypedArray on any failure and rethrows; the normal path
                    // recycles just before returning.
                    if (attributes != null) {
                        attributes.recycle();
                    }
                    throw e;
                }
                attributes.recycle();
                return;
            }
        }
        // Reached only when a required child is missing; the message carries that child's full
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
