// Stand-in for Crashlytics' core (CrashlyticsCore): the controller that writes reports and the
// arbiter that decides whether they are collected.
package core;

import com.google.firebase.FirebaseApp;

import t7.DataCollectionArbiter;

public final class CrashCore {
    public final FeedbackListener controller = new FeedbackListener();
    public final DataCollectionArbiter arbiter;

    public CrashCore(FirebaseApp app) {
        this.arbiter = new DataCollectionArbiter(app);
    }
}
