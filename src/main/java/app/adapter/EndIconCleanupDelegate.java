/*
 * End-icon delegate whose setUp, in mode 0, clears the end icon's long-click listener both in
 * WidgetRef and on the button, then passes null to ViewUtils.setIconClickable. In every other
 * mode, setUp does nothing.
 */
package app.adapter;

import com.google.android.material.internal.CheckableImageButton;

import app.util.ViewUtils;

public final class EndIconCleanupDelegate extends FeedbackListener {
    public final int mode;
    
    public EndIconCleanupDelegate(WidgetRef widgetRef, int mode) {
        super(widgetRef);
        this.mode = mode;
    }

    @Override
    public final void setUp() {
        switch (this.mode) {
            case 0:
                WidgetRef widgetRef = this.widgetRef;
                widgetRef.endIconLongClickListener = null;
                CheckableImageButton checkableImageButton = widgetRef.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                ViewUtils.setIconClickable(checkableImageButton, null);
                break;
        }
    }
    
}
