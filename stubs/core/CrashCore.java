// Stand-in for Crashlytics' core (CrashlyticsCore): the controller that writes reports and the
// arbiter that decides whether they are collected.
package core;

import com.google.firebase.FirebaseApp;

import t7.v_2;

public final class CrashCore {
    public final FeedbackListener controller = new FeedbackListener();
    public final v_2 arbiter;

    public CrashCore(FirebaseApp app) {
        this.arbiter = new v_2(app);
    }
}
