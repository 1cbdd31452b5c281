// Stand-in for firebase-messaging's SharedPreferencesQueue: a queue of strings kept in
// sharedPreferences under key queueName, each entry followed by itemSeparator; internalQueue is the
// queue itself.
package androidx.camera.view;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SharedPreferencesQueue {
    public final SharedPreferences sharedPreferences;
    public final String queueName;
    public final String itemSeparator;
    public final ArrayDeque<String> internalQueue = new ArrayDeque<>();
    public final Executor syncExecutor;

    public SharedPreferencesQueue(SharedPreferences sharedPreferences, String queueName, String itemSeparator, Executor syncExecutor) {
        this.sharedPreferences = sharedPreferences;
        this.queueName = queueName;
        this.itemSeparator = itemSeparator;
        this.syncExecutor = syncExecutor;
    }

    // The topic operation queue, loaded from the preferences.
    public static SharedPreferencesQueue topicOperationQueue(SharedPreferences prefs, Executor executor) {
        SharedPreferencesQueue queue = new SharedPreferencesQueue(prefs, "topic_operation_queue", ",", executor);
        synchronized (queue.internalQueue) {
            String stored = prefs.getString(queue.queueName, "");
            // A stored value that has no separator is still taken as one entry here;
            // firebase-messaging's queue ignores a stored value lacking the separator.
            for (String entry : stored.split(queue.itemSeparator, -1)) {
                if (!TextUtils.isEmpty(entry)) {
                    queue.internalQueue.add(entry);
                }
            }
        }
        return queue;
    }
}
