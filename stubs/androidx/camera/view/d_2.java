// Stand-in for firebase-messaging's SharedPreferencesQueue: a queue of strings kept in preferences
// b under key c, each entry followed by separator d; e is the queue itself.
package androidx.camera.view;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class d_2 {
    public final SharedPreferences b;
    public final String c;
    public final String d;
    public final ArrayDeque<String> e = new ArrayDeque<>();
    public final Executor f;

    public d_2(SharedPreferences b, String c, String d, Executor f) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    // The topic operation queue, loaded from the preferences.
    public static d_2 b(SharedPreferences prefs, Executor executor) {
        d_2 queue = new d_2(prefs, "topic_operation_queue", ",", executor);
        synchronized (queue.e) {
            String stored = prefs.getString(queue.c, "");
            for (String entry : stored.split(queue.d, -1)) {
                if (!TextUtils.isEmpty(entry)) {
                    queue.e.add(entry);
                }
            }
        }
        return queue;
    }
}
