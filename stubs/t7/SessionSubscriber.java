// Stand-in for Firebase Sessions' SessionSubscriber: an SDK told about new sessions.
package t7;

/**
 * Has none of the methods of Firebase Sessions' SessionSubscriber, such as onSessionChanged.
 */
public interface SessionSubscriber {
}
