// Stand-in for Crashlytics' controller (CrashlyticsController): the worker its report writes run on.
package core;

import background.BackgroundWorker;

public final class FeedbackListener {
    public final BackgroundWorker worker = new BackgroundWorker();
}
