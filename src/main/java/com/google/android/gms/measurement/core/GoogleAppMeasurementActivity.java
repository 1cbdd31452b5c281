package com.google.android.gms.measurement.core;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.SurfaceRequestHolder;
import app.promo.Action;

import util.AppUtils;

/**
 * The app's screen under this name (map A1 §6); the first commit holds only what its back press
 * uses (androidx.fragment.app.c0_2 kind 1): O is set while the card is shown, L is the binding
 * whose card (surfaceCompleter) the press hides, r reports an action and q closes the screen.
 */
public class GoogleAppMeasurementActivity extends AppCompatActivity {
    public boolean O;
    public SurfaceRequestHolder L;

    public final void r(Action action) {
        AppUtils.logAction(action);
    }

    public final void q() {
        finish();
    }
}
