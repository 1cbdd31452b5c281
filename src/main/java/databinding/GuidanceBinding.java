/*
 * Holds the guidance screen's views as final fields set once by the constructor: a scrolling body
 * of two titles, three text blocks and two images, a divider, and a button with its label.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;

/** The views of activity_guidance. */
public final class GuidanceBinding {
    public final ConstraintLayout root;
    public final LinearLayout guidanceButton;
    public final SemiBoldTextView guidanceButtonText;
    public final MediumTextView guidanceContent1;
    public final MediumTextView guidanceContent2;
    public final MediumTextView guidanceContent3;
    public final View guidanceDivider;
    public final ImageView guidanceImage1;
    public final ImageView guidanceImage2;
    /**
     * The ScrollView lets the content run past the screen height; a ScrollView takes a single
     * direct child.
     */
    public final ScrollView guidanceScroll;
    public final SemiBoldTextView guidanceTitle1;
    public final SemiBoldTextView guidanceTitle2;

    /**
     * Assigns each argument to the field of the same name. The numbered title, content and image
     * parameters share types in twos or threes, so passing them out of order compiles yet swaps
     * what the screen fills.
     */
    public GuidanceBinding(ConstraintLayout root, LinearLayout guidanceButton, SemiBoldTextView guidanceButtonText,
            MediumTextView guidanceContent1, MediumTextView guidanceContent2, MediumTextView guidanceContent3,
            View guidanceDivider, ImageView guidanceImage1, ImageView guidanceImage2, ScrollView guidanceScroll,
            SemiBoldTextView guidanceTitle1, SemiBoldTextView guidanceTitle2) {
        this.root = root;
        this.guidanceButton = guidanceButton;
        this.guidanceButtonText = guidanceButtonText;
        this.guidanceContent1 = guidanceContent1;
        this.guidanceContent2 = guidanceContent2;
        this.guidanceContent3 = guidanceContent3;
        this.guidanceDivider = guidanceDivider;
        this.guidanceImage1 = guidanceImage1;
        this.guidanceImage2 = guidanceImage2;
        this.guidanceScroll = guidanceScroll;
        this.guidanceTitle1 = guidanceTitle1;
        this.guidanceTitle2 = guidanceTitle2;
    }
}
