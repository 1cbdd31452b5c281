// Stand-in for emoji2's font request metadata loader (not served; the copied code names it): it
// loads on the executor it is given and reports to the callback.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class r_2 {
    public final Object d = new Object();
    public Executor f;

    public void b(k_2 callback) {
        Executor executor = f;
        executor.execute(() -> callback.callback.onFailed(new RuntimeException("No emoji font provider on this device.")));
    }
}
