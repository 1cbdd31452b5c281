// Stand-in for Crashlytics' report model of the rollouts state (RolloutsState is its value class).
package app.rollout;

public abstract class RolloutsStateBase {
}
