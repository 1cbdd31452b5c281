/*
 * Value holder for a session id, with equals, hashCode and toString based on that id alone.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
  public final String sessionId;
  
  public SessionDetails(String sessionId) {
    this.sessionId = sessionId;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true; 
    if (!(o instanceof SessionDetails))
      return false; 
    return Intrinsics.areEqual(this.sessionId, ((SessionDetails)o).sessionId);
  }
  
  @Override
  public final int hashCode() { return this.sessionId.hashCode(); }
  
  @Override
  public final String toString() { return "SessionDetails(sessionId=" + this.sessionId + ')'; }
}
