package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class f_2 implements z1.c_2 {
    public final o_2 a;

    public f_2(androidx.fragment.app.u_2 activity) {
        this.a = activity;
    }

    /**
     * Request codes and keys come from the same map, so their lists line up by index. Pending
     * results are cloned so later changes to g don't alter the saved bundle.
     */
    @Override
    public final Bundle a() {
        Bundle output = new Bundle();
        androidx.activity.result.g_2 registry = this.a.k;
        HashMap keyToRequestCode = registry.b;
        output.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRequestCode.values()));
        output.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRequestCode.keySet()));
        output.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        output.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return output;
    }
}
