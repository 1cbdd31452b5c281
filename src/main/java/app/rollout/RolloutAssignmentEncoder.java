/*
 * Serializes a RolloutsState for Firebase encoders as a single field named assignments, which
 * holds its list of assignments.
 */
package app.rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder<RolloutsStateBase> {
  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
  
  public static final FieldDescriptor ASSIGNMENTS_DESCRIPTOR = FieldDescriptor.of("assignments");
  
  @Override
  public final void encode(RolloutsStateBase rolloutsState, ObjectEncoderContext objectEncoderContext) throws IOException {
    // The list is reached through a cast to RolloutsState, so any other RolloutsStateBase type
    // throws ClassCastException.
    objectEncoderContext.add(ASSIGNMENTS_DESCRIPTOR, ((RolloutsState)rolloutsState).rolloutAssignments);
  }
}
