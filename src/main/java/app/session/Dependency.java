/*
 * Pairs a coroutine Mutex with an optional SessionSubscriber, which starts null and can be
 * assigned later. equals and hashCode cover both fields, so assigning a subscriber changes the
 * hash. An instance used as a map key or set element must not have its subscriber changed while it
 * is stored there.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;
import t7.SessionSubscriber;

public final class Dependency {
  public final Mutex mutex;
  
  public SessionSubscriber subscriber;
  
  public Dependency(Mutex mutex) {
    this.mutex = mutex;
    this.subscriber = null;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof Dependency))
      return false; 
    if (!Intrinsics.areEqual(this.mutex, ((Dependency)paramObject).mutex))
      return false; 
    if (!Intrinsics.areEqual(this.subscriber, ((Dependency)paramObject).subscriber))
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    int mutexHash = this.mutex.hashCode();
    SessionSubscriber subscriber = this.subscriber;
    int subscriberHash;
    // A null subscriber contributes 0; for example, while the subscriber is unset the hash is
    // mutex.hashCode() * 31.
    if (subscriber != null) {
      subscriberHash = subscriber.hashCode();
    } else {
      subscriberHash = 0;
    } 
    return mutexHash * 31 + subscriberHash;
  }
  
  @Override
  public final String toString() {
    return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
  }
}
