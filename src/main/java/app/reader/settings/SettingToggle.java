/*
 * Routes all checked changes through one listener that forwards them to onToggle unless quiet is
 * set or onToggle is null.
 */
package app.reader.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function1;

/**
 * A switch of the view settings panel: a user flip is handed to onToggle with the new state,
 * while setActiveStatus only shows a state.
 */
public final class SettingToggle extends SwitchCompat {

    public Function1 onToggle;
    public boolean quiet;

    public SettingToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (!quiet && onToggle != null) {
                onToggle.invoke(checked);
            }
        });
    }

    public final void setActiveStatus(boolean active) {
        // The listener runs inside setChecked, so raising quiet around it keeps programmatic
        // states from reaching onToggle.
        quiet = true;
        setChecked(active);
        quiet = false;
    }
}
