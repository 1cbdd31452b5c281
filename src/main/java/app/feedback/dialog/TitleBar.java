/*
 * Inflates its layout into itself at construction and wires the back button to the activity's
 * onBackPressed. setTitle takes a string resource id.
 */
package app.feedback.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivelor.pdf.R;


/** The title bar of the titled screens: a back button and the screen's title. */
public final class TitleBar extends LinearLayout {

    public TitleBar(Activity activity) {
        super(activity);
        inflate(activity, R.layout.inflate_titlebar, this);
        findViewById(R.id.titlebar_back_button).setOnClickListener(view -> activity.onBackPressed());
    }

    public final void setTitle(int titleRes) {
        ((TextView) findViewById(R.id.titlebar_title)).setText(titleRes);
    }
}
