/*
 * Image view that always reports itself opaque, which lets the view system skip drawing whatever
 * lies behind it.
 */
package app.pdf.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class OpaqueImageView extends AppCompatImageView {

    public OpaqueImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isOpaque() {
        return true;
    }
}
