/*
 * Reads the saved rotation mode from the reader_config preferences and sets the activity's
 * requested orientation to match. A missing or unrecognised value falls back to sensor portrait,
 * the same result as PORTRAIT.
 */
package reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import kotlin.NoWhenBranchMatchedException;

import com.mivelor.pdf.reader.ReaderActivity;

import core.AppHolder;

import listener.ReaderListener;

public final class OrientationApplier implements ReaderListener {

    public final ReaderActivity activity;

    public OrientationApplier(ReaderActivity activity) {
        this.activity = activity;
    }

    public void applyOrientation() {
        Orientation mode;
        int orientation;
        SharedPreferences sharedPreferences = AppHolder.getInstance().getApplicationContext()
                .getSharedPreferences("reader_config", Context.MODE_PRIVATE);
        try {
            // valueOf throws for a null or unknown name. The catch turns both cases into null, so
            // the fallback below applies.
            mode = Orientation.valueOf(sharedPreferences.getString("key_rotation_mode", null));
        } catch (Exception e) {
            mode = null;
        }

        if (mode == null) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else {
            // AUTO follows the sensor in all four directions, while PORTRAIT and LANDSCAPE still
            // allow the flipped form of their axis.
            switch (mode) {
                case AUTO:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                    break;
                case PORTRAIT:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    break;
                case LANDSCAPE:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                default:
                    // Reached only if Orientation has a constant that none of these cases names.
                    throw new NoWhenBranchMatchedException();
            }
        }

        activity.setRequestedOrientation(orientation);
    }
}
