/*
 * Routes focus changes to the owning delegate. Mode 0 re-evaluates a ClearTextEndIconDelegate's
 * icon. Any other mode records the focus on a ZoomUpdateListener and refreshes it. The owner's
 * type must match the mode, or the cast throws ClassCastException.
 */
package app.adapter;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final FeedbackListener owner;
    public final int mode;

    public FocusChangeHandler(FeedbackListener feedbackListener, int mode) {
        this.mode = mode;
        this.owner = feedbackListener;
    }

    @Override 
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            default:
                ZoomUpdateListener updateListener = (ZoomUpdateListener) this.owner;
                updateListener.editTextFocused = hasFocus;
                updateListener.refreshState();
                // Losing focus unchecks the icon and clears popupDirty; gaining focus only
                // refreshes the state.
                if (!hasFocus) {
                    updateListener.setIconChecked(false);
                    updateListener.popupDirty = false;
                    return;
                }
                return;
            case 0:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.owner;
                clearTextEndIconDelegate.setEndIconShown(clearTextEndIconDelegate.shouldShowEndIcon());
                return;
        }
    }
    
}
