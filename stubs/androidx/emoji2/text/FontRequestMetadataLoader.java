// Stand-in for emoji2's font request metadata loader (not served; the copied code names it): it
// loads on the executor it is given and reports to the callback.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class FontRequestMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void load(LoaderCallback callback) {
        Executor executor = this.executor;
        // Always reports failure on the executor; emoji2's loader fetches the emoji font from a
        // font provider instead.
        executor.execute(() -> callback.callback.onFailed(new RuntimeException("No emoji font provider on this device.")));
    }
}
