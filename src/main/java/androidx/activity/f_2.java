package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class f_2 implements SavedStateRegistry.SavedStateProvider {
    public final ComponentActivity a;

    public f_2(FragmentActivity activity) {
        this.a = activity;
    }

    /**
     * The registry saves its request codes and keys, whose lists line up by index, its launched
     * keys and a copy of its pending results.
     */
    @Override
    public final Bundle saveState() {
        Bundle output = new Bundle();
        this.a.getActivityResultRegistry().onSaveInstanceState(output);
        return output;
    }
}
