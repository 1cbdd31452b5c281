// Stand-in for Firebase Sessions' settings store name.
package app.process;

public final class WidgetManager {
    public static final String dataStoreName = "firebase_session_settings";
}
