// Stand-in for a WorkManager-like task executor (no served library): q(task) runs tasks one after
// another on a background thread.
package m4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class l_2 {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void q(Runnable task) {
        executor.execute(task);
    }
}
