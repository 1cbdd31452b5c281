// Stand-in for Crashlytics' report model of one rollout assignment (RolloutAssignment is its value
// class).
package app.rollout;

public abstract class RolloutAssignmentBase {
}
