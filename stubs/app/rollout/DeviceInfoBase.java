// Stand-in for Crashlytics' value class of the report's operating system: platform, version, build
// version and whether the device is jailbroken.
package app.rollout;

public class DeviceInfoBase extends DeviceInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public DeviceInfoBase(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
