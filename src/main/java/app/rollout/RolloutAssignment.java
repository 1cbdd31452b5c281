/*
 * Immutable value holding one rollout assignment: a variant, a parameter key, a parameter value
 * and a template version. equals, hashCode and toString all use these four fields, so two
 * instances with equal fields compare equal and hash alike.
 */
package app.rollout;

public final class RolloutAssignment extends RolloutAssignmentBase {
  public final String parameterKey;
  
  public final String parameterValue;
  
  public final long templateVersion;
  
  public final RolloutVariantBase rolloutVariant;
  
  public RolloutAssignment(RolloutVariantBase rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
    this.rolloutVariant = rolloutVariant;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this)
      return true; 
    // Accepts any RolloutAssignmentBase but then casts it to RolloutAssignment. The variant, key
    // and value are compared with equals, so this instance's fields must be non-null.
    if (o instanceof RolloutAssignmentBase) {
      RolloutAssignment rolloutAssignment = (RolloutAssignment)o;
      return (this.rolloutVariant.equals(rolloutAssignment.rolloutVariant) && this.parameterKey
        .equals(rolloutAssignment.parameterKey) && this.parameterValue
        .equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment
        .templateVersion);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    long version = this.templateVersion;
    // Mixes the fields with XOR and the multiplier 1000003, starting from the variant hash XOR
    // 0xF4243. The long version is folded to an int by XORing its high and low halves: version 5
    // contributes 5, and version 2^32 contributes 1.
    return (((((this.rolloutVariant.hashCode() ^ 0xF4243) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue
      .hashCode()) * 1000003 ^ (int)(version ^ version >>> 32L)));
  }
  
  @Override
  public final String toString() {
    RolloutVariantBase rolloutVariantBase = this.rolloutVariant;
    String keyText = this.parameterKey;
    String value = this.parameterValue;
    long version = this.templateVersion;
    // String.valueOf turns null fields into "null", so toString does not fail on them.
    String variantText = String.valueOf(rolloutVariantBase);
    keyText = String.valueOf(keyText);
    String valueText = String.valueOf(value);
    // The fixed labels total 84 characters, so 86 leaves room for 2 version digits; a longer
    // version number just makes the builder grow.
    StringBuilder builder = new StringBuilder(variantText.length() + 86 + keyText.length() + valueText.length());
    builder.append("RolloutAssignment{rolloutVariant=");
    builder.append(variantText);
    builder.append(", parameterKey=");
    builder.append(keyText);
    builder.append(", parameterValue=");
    builder.append(valueText);
    builder.append(", templateVersion=");
    builder.append(version);
    builder.append("}");
    return builder.toString();
  }
}
