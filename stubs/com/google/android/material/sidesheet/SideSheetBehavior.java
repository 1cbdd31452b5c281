// Stand-in for Material 1.8's SideSheetBehavior (not in the served Material 1.4.0): i is its drag
// helper, h its state (2 = settling), z(state) sets the state.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper i;
    public int h;

    public void z(int state) {
        this.h = state;
    }
}
