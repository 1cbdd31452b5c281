// Stand-in for firebase-messaging's Metadata: facts about the app that messaging requests carry.
package app.config;

public final class AppConfig {
}
