// Stand-in for CameraX 1.0's ProcessCameraProvider (its 1.0 internals are gone from 1.5.3): binds
// use cases to the camera a selector picks from the initialised CameraX, until they are unbound or
// the lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import androidx.camera.core.impl.FileBackedCamera;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraXInitializer;
import support.CameraPreview;
import support.CameraSelection;
import support.PhotoCapture;

public final class LifecycleCameraBinder {
    public static final LifecycleCameraBinder INSTANCE = new LifecycleCameraBinder();

    public CameraXInitializer cameraX;
    private final List<Object> bound = new ArrayList<>();

    /** Returns the camera the use cases now run on. */
    public FileBackedCamera bindToLifecycle(LifecycleOwner owner, CameraSelection selector, Object... useCases) {
        FileBackedCamera camera = selector.select(cameraX.cameraRepository.cameras.values());
        if (camera == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // Use cases are added with no check for an earlier binding, and each call adds one more
        // destroy observer; ProcessCameraProvider throws IllegalStateException when a use case is
        // already bound to another lifecycle.
        for (Object useCase : useCases) {
            attach(useCase, camera);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbindAll();
            }
        });
        return camera;
    }

    /** Detaches the bound use cases from their camera. */
    public void unbindAll() {
        for (Object useCase : bound) {
            attach(useCase, null);
        }
        bound.clear();
    }

    private static void attach(Object useCase, FileBackedCamera camera) {
        if (useCase instanceof CameraPreview) {
            ((CameraPreview) useCase).attach(camera);
        } else if (useCase instanceof PhotoCapture) {
            ((PhotoCapture) useCase).camera = camera;
        }
    }
}
