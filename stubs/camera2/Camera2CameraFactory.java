// Stand-in for CameraX 1.0's camera2 camera factory (named by the copied camera code), which
// opens the device's cameras: here one back camera, the stand-in device androidx.camera.core.impl.FileBackedCamera.
package camera2;

import android.content.Context;

import androidx.camera.core.impl.ThreadConfig;
import androidx.camera.core.impl.FileBackedCamera;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Camera2CameraFactory {
    public final Context context;
    public final ThreadConfig threadConfig;
    private final Map<String, FileBackedCamera> cameras = new LinkedHashMap<>();

    public Camera2CameraFactory(Context context, ThreadConfig threadConfig) {
        this.context = context;
        this.threadConfig = threadConfig;
        // Always one camera, id "0", whatever the device has; CameraX's factory lists the ids
        // CameraManager reports.
        cameras.put("0", new FileBackedCamera("0", 1));
    }

    public Set<String> getAvailableCameraIds() {
        return cameras.keySet();
    }

    public FileBackedCamera getCamera(String id) {
        return cameras.get(id);
    }
}
