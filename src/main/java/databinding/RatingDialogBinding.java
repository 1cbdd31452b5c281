/*
 * Finds the rating dialog's views by id from an inflated root and keeps them in final fields, with
 * the star row's views grouped in the nested Stars holder. inflate creates the layout and the
 * constructor does every lookup once, so screen code afterwards uses the fields instead of
 * searching the hierarchy.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivelor.lib.common.ui.SolidButton;
import com.mivelor.pdf.R;

/** The views of lib_rating_dialog (the rating screen), with its included star row. */
public final class RatingDialogBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout ratingDialogFg;
    public final View ratingDialogBg;
    public final ConstraintLayout ratingDialogBody;
    public final ConstraintLayout contentLayout;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final CardView card;
    public final View ratingHead;
    public final ImageView ratingIcon;
    public final View ratingCloseButton;
    public final ImageView ratingCloseIcon;
    public final TextView ratingMessage;
    public final SolidButton ratingButton;
    /**
     * Nested holder built from the included star row.
     */
    public final Stars stars;

    /**
     * Each findViewById searches the whole subtree under root and takes its type from the field.
     * An id missing from the layout leaves that field null, while a view of another class throws
     * ClassCastException here; root itself must be a ConstraintLayout.
     */
    public RatingDialogBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.ratingDialogFg = root.findViewById(R.id.rating_dialog_fg);
        this.ratingDialogBg = root.findViewById(R.id.rating_dialog_bg);
        this.ratingDialogBody = root.findViewById(R.id.rating_dialog_body);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.topLayout = root.findViewById(R.id.top_layout);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.card = root.findViewById(R.id.card);
        this.ratingHead = root.findViewById(R.id.rating_head);
        this.ratingIcon = root.findViewById(R.id.rating_icon);
        this.ratingCloseButton = root.findViewById(R.id.rating_close_button);
        this.ratingCloseIcon = root.findViewById(R.id.rating_close_icon);
        this.ratingMessage = root.findViewById(R.id.rating_message);
        this.ratingButton = root.findViewById(R.id.rating_button);
        // Stars looks up its views under the view with id stars, so that id must exist, or the
        // nested lookups run on null and throw.
        this.stars = new Stars(root.findViewById(R.id.stars));
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied, and the caller
        // attaches the returned tree itself.
        return new RatingDialogBinding(inflater.inflate(R.layout.lib_rating_dialog, null, false));
    }

    /** The views of lib_rating_stars: five empty, five solid and five ripple stars, in order. */
    public static final class Stars {
        public final View ratingEmptyStars;
        public final View ratingSolidStars;
        public final View ratingRipples;
        public final ImageView ratingEmpty1, ratingEmpty2, ratingEmpty3, ratingEmpty4, ratingEmpty5;
        public final ImageView ratingSolid1, ratingSolid2, ratingSolid3, ratingSolid4, ratingSolid5;
        public final View ratingRipple1, ratingRipple2, ratingRipple3, ratingRipple4, ratingRipple5;

        /**
         * Searches only below the given view, so ids elsewhere in the dialog are not picked up.
         * The numbering 1 to 5 follows the field names, and nothing here checks their order on
         * screen.
         */
        public Stars(View root) {
            this.ratingEmptyStars = root.findViewById(R.id.rating_empty_stars);
            this.ratingSolidStars = root.findViewById(R.id.rating_solid_stars);
            this.ratingRipples = root.findViewById(R.id.rating_ripples);
            this.ratingEmpty1 = root.findViewById(R.id.rating_empty_1);
            this.ratingEmpty2 = root.findViewById(R.id.rating_empty_2);
            this.ratingEmpty3 = root.findViewById(R.id.rating_empty_3);
            this.ratingEmpty4 = root.findViewById(R.id.rating_empty_4);
            this.ratingEmpty5 = root.findViewById(R.id.rating_empty_5);
            this.ratingSolid1 = root.findViewById(R.id.rating_solid_1);
            this.ratingSolid2 = root.findViewById(R.id.rating_solid_2);
            this.ratingSolid3 = root.findViewById(R.id.rating_solid_3);
            this.ratingSolid4 = root.findViewById(R.id.rating_solid_4);
            this.ratingSolid5 = root.findViewById(R.id.rating_solid_5);
            this.ratingRipple1 = root.findViewById(R.id.rating_ripple_1);
            this.ratingRipple2 = root.findViewById(R.id.rating_ripple_2);
            this.ratingRipple3 = root.findViewById(R.id.rating_ripple_3);
            this.ratingRipple4 = root.findViewById(R.id.rating_ripple_4);
            this.ratingRipple5 = root.findViewById(R.id.rating_ripple_5);
        }
    }
}
