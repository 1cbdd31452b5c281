// Stand-in for firebase-messaging's TopicsSubscriber: works through the queued topic operations of
// the store for the app's messaging instance.
package app.token;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledExecutorService;

import app.binding.ReaderFooterBinding;
import app.config.AppConfig;

/**
 * Only holds its collaborators; nothing here processes queued topic operations, which
 * firebase-messaging's TopicsSubscriber does.
 */
public final class RotationMode {
    public final FirebaseMessaging messaging;
    public final AppConfig metadata;
    public final TokenCache store;
    public final ReaderFooterBinding rpc;
    public final Context context;
    public final ScheduledExecutorService executor;

    public RotationMode(FirebaseMessaging messaging, AppConfig metadata, TokenCache store, ReaderFooterBinding rpc, Context context, ScheduledExecutorService executor) {
        this.messaging = messaging;
        this.metadata = metadata;
        this.store = store;
        this.rpc = rpc;
        this.context = context;
        this.executor = executor;
    }
}
