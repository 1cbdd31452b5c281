// Stand-in for CameraX 1.0's CameraX (CameraX 1.5.3 has no such public state): the process-wide
// camera instance with camera2's default configuration, whose camera is the stand-in device.
// DeferredTask (opcodes 0 and 1) initialises it on its executor.
package app.camera;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.impl.FileBackedCamera;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashMap;
import java.util.Map;

import camera2.Camera2CameraFactory;
import camera2.Camera2DeviceSurfaceManager;

public final class CameraXInitializer {
    public static final Object LOCK = new Object();
    public static Camera2Config.DefaultProvider configProvider;
    public static CameraXInitializer instance;
    public static ListenableFuture shutdownFuture = Futures.immediateFuture(null);
    private static ListenableFuture initializeFuture;

    public final CameraXConfig config;
    public final ConfigurableExecutor cameraExecutor = new ConfigurableExecutor();
    public final Handler schedulerHandler;
    public final Repository cameraRepository = new Repository();
    public final Object initLock = new Object();
    public Camera2CameraFactory cameraFactory;
    public Camera2DeviceSurfaceManager surfaceManager;
    public Object useCaseConfigFactory;
    public InitState initState = InitState.UNINITIALIZED;

    private CameraXInitializer(CameraXConfig config) {
        this.config = config;
        HandlerThread thread = new HandlerThread("CameraX-scheduler");
        thread.start();
        this.schedulerHandler = new Handler(thread.getLooper());
    }

    /** The instance once its initialisation has finished; fails when there is none. */
    public static ListenableFuture getInstanceFuture() {
        CameraXInitializer cameraX = instance;
        if (cameraX == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("Must call CameraX.initialize() first"));
        }
        return Futures.transform(initializeFuture, ignored -> cameraX, CameraXExecutors.directExecutor());
    }

    public static Camera2Config.DefaultProvider getConfigProvider(Context context) {
        // The context is ignored and camera2's default provider is always returned; CameraX 1.0
        // first uses the application when it implements CameraXConfig.Provider.
        return new Camera2Config.DefaultProvider();
    }

    /** Starts a new instance once the previous one has shut down. Callers hold LOCK. */
    public static void initialize(Context context) {
        CameraXInitializer cameraX = new CameraXInitializer(CameraXConfig.defaultConfig());
        instance = cameraX;
        ListenableFuture previousShutdown = shutdownFuture;
        initializeFuture = CallbackToFutureAdapter.getFuture(completer -> {
            previousShutdown.addListener(() -> {
                synchronized (cameraX.initLock) {
                    cameraX.initState = InitState.INITIALIZING;
                }
                cameraX.cameraExecutor.execute(new DeferredTask(cameraX, context, cameraX.cameraExecutor, completer,
                        SystemClock.elapsedRealtime()));
            }, CameraXExecutors.directExecutor());
            return "CameraX-initialize";
        });
    }

    /** Forgets the cameras and stops the camera threads. */
    public void shutdown() {
        synchronized (initLock) {
            initState = InitState.SHUTDOWN;
        }
        cameraRepository.cameras.clear();
        schedulerHandler.getLooper().quitSafely();
        cameraExecutor.shutdown();
    }

    /** The cameras the factory opened, by id. */
    public static final class Repository {
        public final Map<String, FileBackedCamera> cameras = new LinkedHashMap<>();

        public void init(Camera2CameraFactory factory) {
            cameras.clear();
            for (String id : factory.getAvailableCameraIds()) {
                cameras.put(id, factory.getCamera(id));
            }
        }
    }
}
