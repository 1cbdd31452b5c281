// Stand-in for Crashlytics' value class of the report's user: its identifier.
package app.rollout;

public class IdentifierBase extends Identifier {
    public final String identifier;

    public IdentifierBase(String identifier) {
        this.identifier = identifier;
    }
}
