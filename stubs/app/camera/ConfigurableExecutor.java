// Stand-in for CameraX 1.0's CameraExecutor: the camera thread pool, sized to the number of cameras
// once the camera factory is known.
package app.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import camera2.Camera2CameraFactory;

public final class ConfigurableExecutor implements Executor {
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    public void configure(Camera2CameraFactory factory) {
        int size = Math.max(1, factory.getAvailableCameraIds().size());
        pool.setMaximumPoolSize(Math.max(size, pool.getCorePoolSize()));
        pool.setCorePoolSize(size);
        pool.setMaximumPoolSize(size);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }

    public void shutdown() {
        pool.shutdown();
    }
}
