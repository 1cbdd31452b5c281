// Stand-in for Crashlytics' report model of a rollout variant (RolloutVariant is its value class).
package app.rollout;

public abstract class RolloutVariantBase {
}
