// Stand-in for firebase-messaging's TopicOperation: a queued subscribe or unsubscribe and its topic.
package app.token;

import java.util.regex.Pattern;

public final class TokenPair {
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;
    public final String topic;

    /**
     * Stores the topic unchecked; firebase-messaging validates it against PATTERN.
     */
    public TokenPair(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
