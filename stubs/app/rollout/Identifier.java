// Stand-in for Crashlytics' report model CrashlyticsReport.Session.User.
package app.rollout;

public abstract class Identifier {
}
