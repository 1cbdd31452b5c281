/*
 * Serializes an Identifier for Firebase encoders as a single field named identifier.
 */
package app.rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder<Identifier> {
  public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
  
  public static final FieldDescriptor IDENTIFIER_DESCRIPTOR = FieldDescriptor.of("identifier");
  
  @Override
  public final void encode(Identifier identifier, ObjectEncoderContext objectEncoderContext) throws IOException {
    // The value is read through a cast to IdentifierBase, so any other Identifier type throws
    // ClassCastException.
    objectEncoderContext.add(IDENTIFIER_DESCRIPTOR, ((IdentifierBase)identifier).identifier);
  }
}
