/*
 * Deferred action owned by ScrollNightDialogView that stores a boolean setting and refreshes the
 * reader. It hides the dialog, writes enabled into the "reader_config" preferences, then asks the
 * callback to apply orientation and the activity to reload pages. Mode 0 writes key_night_mode;
 * any other mode writes key_vertical_scroll. Both paths use the same order of steps.
 */
package app.reader.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivelor.pdf.ReaderApp;

import core.AppHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PreferenceSaveAction extends Lambda implements Function0 {
    public final int mode;
    public final ScrollNightDialogView owner;
    /**
     * Stored exactly as given; the caller has already worked out the new state, and nothing is
     * inverted here.
     */
    public final boolean enabled;

    public PreferenceSaveAction(ScrollNightDialogView dialogView, boolean enabled, int mode) {
        super(0);
        this.mode = mode;
        this.owner = dialogView;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // invoke forwards to persistAndNotify for every mode; mode only decides which key
                // is written.
                persistAndNotify();
                break;
            default:
                persistAndNotify();
                break;
        }
        return unit;
    }

    public final void persistAndNotify() {
        int currentMode = this.mode;
        boolean value = this.enabled;
        ScrollNightDialogView dialogView = this.owner;
        switch (currentMode) {
            case 0:
                // The dialog is hidden before the write, so the refresh below runs with the dialog
                // already closing.
                dialogView.hide();
                AppHolder nightConfig = ReaderApp.appConfig;
                SharedPreferences nightPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor nightEditor = nightPreferences.edit();
                nightEditor.putBoolean("key_night_mode", value);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so later reads in this process already see the new value.
                nightEditor.apply();
                dialogView.callback.applyOrientation();
                // Pages are reloaded only after applyOrientation has returned.
                dialogView.callback.activity.reloadPages();
                return;
            default:
                dialogView.hide();
                AppHolder scrollConfig = ReaderApp.appConfig;
                SharedPreferences scrollPreferences = AppHolder.getApp().getApplicationContext().getSharedPreferences("reader_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor scrollEditor = scrollPreferences.edit();
                scrollEditor.putBoolean("key_vertical_scroll", value);
                scrollEditor.apply();
                dialogView.callback.applyOrientation();
                dialogView.callback.activity.reloadPages();
                return;
        }
    }
}
