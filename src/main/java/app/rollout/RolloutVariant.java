/*
 * Immutable pair of a rollout id and a variant id, with equals, hashCode and toString based on
 * both values.
 */
package app.rollout;

public final class RolloutVariant extends RolloutVariantBase {
  public final String rolloutId;
  
  public final String variantId;
  
  public RolloutVariant(String rolloutId, String variantId) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this)
      return true; 
    // Accepts any RolloutVariantBase but casts it to RolloutVariant, then compares both ids with
    // equals.
    if (o instanceof RolloutVariantBase) {
      RolloutVariant rolloutVariant = (RolloutVariant)o;
      return (this.rolloutId.equals(rolloutVariant.rolloutId) && this.variantId.equals(rolloutVariant.variantId));
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Uses the same mixing as RolloutAssignment: the rolloutId hash XOR 0xF4243, multiplied by
    // 1000003, then XOR the variantId hash.
    return (this.rolloutId.hashCode() ^ 0xF4243) * 1000003 ^ this.variantId.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("RolloutVariant{rolloutId=");
    stringBuilder.append(this.rolloutId);
    stringBuilder.append(", variantId=");
    stringBuilder.append(this.variantId);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
