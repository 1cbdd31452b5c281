// Stand-in for a WorkManager-like task executor (no served library): execute(task) runs tasks one after
// another on a background thread.
package m4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SerialTaskExecutor {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
