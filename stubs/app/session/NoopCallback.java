// Stand-in for Firebase Sessions' SessionSubscriber.Name: the SDKs that can subscribe to sessions.
package app.session;

public enum NoopCallback {
    CRASHLYTICS,
    PERFORMANCE
}
