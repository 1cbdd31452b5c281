// Stand-in for CameraX 1.0's camera2 surface manager (named by the copied camera code), which
// reads the stream sizes each camera supports; the stand-in camera takes any size.
package camera2;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;

public final class Camera2DeviceSurfaceManager {
    public final Context context;

    /**
     * Reads nothing and never throws; CameraX's manager reads each camera's supported surface
     * combinations.
     */
    public Camera2DeviceSurfaceManager(Context context) throws CameraUnavailableException {
        this.context = context;
    }
}
