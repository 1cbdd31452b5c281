// Stand-in for CameraX 1.0's merged lambdas (named by the copied camera code); kind 4 is
// ProcessCameraProvider.getInstance's step that hands the initialised CameraX to the provider.
package functions;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.LifecycleCameraBinder;

import app.camera.CameraXInitializer;

public final class ProviderMapper implements Function {
    public final int kind;

    public ProviderMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object cameraX) {
        LifecycleCameraBinder.INSTANCE.cameraX = (CameraXInitializer) cameraX;
        return LifecycleCameraBinder.INSTANCE;
    }
}
