/*
 * An AppCompatActivity with two public fields that other code sets and reads, and two one-line
 * actions. reportAction passes the action to AppUtils.logAction, and close simply calls finish.
 */
package com.google.android.gms.measurement.core;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.SurfaceRequestHolder;
import app.promo.Action;

import util.AppUtils;

/**
 * The app's screen under this name, with what its back press uses (androidx.fragment.app
 * BackPressCallback kind 1): cardShown is set while the card is shown, binding holds the card
 * (surfaceCompleter) the press hides, reportAction reports an action and close closes the screen.
 */
public class GoogleAppMeasurementActivity extends AppCompatActivity {
    public boolean cardShown;
    public SurfaceRequestHolder binding;

    public final void reportAction(Action action) {
        AppUtils.logAction(action);
    }

    public final void close() {
        finish();
    }
}
