/*
 * Wraps a list of rollout assignments. Equality and hashing delegate to the list, so two states
 * are equal when their lists hold equal assignments in the same order.
 */
package app.rollout;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
  public final List<RolloutAssignmentBase> rolloutAssignments;
  
  public RolloutsState(List<RolloutAssignmentBase> rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this)
      return true; 
    if (o instanceof RolloutsStateBase) {
      RolloutsState rolloutsState = (RolloutsState)o;
      return this.rolloutAssignments.equals(rolloutsState.rolloutAssignments);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // An empty list has hash 1 under the List contract, so an empty state hashes to 1 ^ 0xF4243 =
    // 0xF4242.
    return this.rolloutAssignments.hashCode() ^ 0xF4243;
  }
  
  @Override
  public final String toString() {
    String assignmentsText = String.valueOf(this.rolloutAssignments);
    // 34 is the fixed text length: 33 characters for the prefix plus 1 for the closing brace.
    StringBuilder stringBuilder = new StringBuilder(assignmentsText.length() + 34);
    stringBuilder.append("RolloutsState{rolloutAssignments=");
    stringBuilder.append(assignmentsText);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
