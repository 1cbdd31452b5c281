/*
 * Task that finds or builds the shared TokenCache and returns a RotationMode wired with it and the
 * given messaging, config, client, context and executor. The cache is held only through a
 * WeakReference, so once nothing else holds it, a later call builds a fresh one backed by a
 * SharedPreferences queue.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.binding.ReaderFooterBinding;
import app.config.AppConfig;

public final class TokenCacheLoader implements Callable {

    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseMessaging messaging;
    public final AppConfig config;
    public final ReaderFooterBinding client;

    public TokenCacheLoader(
        Context context,
        AppConfig config,
        ReaderFooterBinding client,
        FirebaseMessaging messaging,
        ScheduledThreadPoolExecutor executor) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.config = config;
        this.client = client;
    }

    @Override
    public Object call() {
        TokenCache cache;
        // The class lock makes lookup and creation one step, so concurrent calls end up with the
        // same instance.
        synchronized (TokenCache.class) {
            Reference<TokenCache> ref = TokenCache.instance;
            if (ref != null) {
                cache = ref.get();
            } else {
                cache = null;
            }
            if (cache == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                cache = new TokenCache();
                // store is assigned under the cache's own monitor, the same lock nextPair holds
                // while it reads store.
                synchronized (cache) {
                    cache.store = androidx.camera.view.SharedPreferencesQueue.topicOperationQueue(sharedPreferences, executor);
                }
                TokenCache.instance = new WeakReference<>(cache);
            }
        }
        return new RotationMode(messaging, config, cache, client, context, executor);
    }
}
