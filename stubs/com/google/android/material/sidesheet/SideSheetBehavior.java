// Stand-in for Material 1.8's SideSheetBehavior (not in the served Material 1.4.0): its drag helper,
// its state (2 = settling), and setStateInternal(state), which sets the state.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
