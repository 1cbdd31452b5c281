// Stand-in for CameraX 1.0's camera2 camera factory (named by the copied camera code), which
// opens the device's cameras: here one back camera, the stand-in device androidx.camera.core.impl.s_2.
package camera2;

import android.content.Context;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.s_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Camera2CameraFactory {
    public final Context context;
    public final a_2 threadConfig;
    private final Map<String, s_2> cameras = new LinkedHashMap<>();

    public Camera2CameraFactory(Context context, a_2 threadConfig) {
        this.context = context;
        this.threadConfig = threadConfig;
        cameras.put("0", new s_2("0", 1));
    }

    public Set<String> getAvailableCameraIds() {
        return cameras.keySet();
    }

    public s_2 getCamera(String id) {
        return cameras.get(id);
    }
}
