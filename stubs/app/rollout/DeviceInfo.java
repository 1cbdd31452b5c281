// Stand-in for Crashlytics' report model CrashlyticsReport.Session.OperatingSystem.
package app.rollout;

public abstract class DeviceInfo {
}
