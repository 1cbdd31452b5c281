/*
 * Lets the saved-state registry pull the activity's result registry state. Each saveState call
 * asks the activity for its registry, has it write into a fresh Bundle and hands that Bundle back.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class ResultRegistryStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final ComponentActivity activity;

    public ResultRegistryStateProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The registry saves its request codes and keys, whose lists line up by index, its launched
     * keys and a copy of its pending results.
     */
    @Override
    public final Bundle saveState() {
        Bundle output = new Bundle();
        this.activity.getActivityResultRegistry().onSaveInstanceState(output);
        return output;
    }
}
