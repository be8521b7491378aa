/*
 * Immutable description of an AES-GCM key setup, given by key size in bytes and output variant.
 * The IV and tag sizes are fixed at 12 and 16 bytes, so equals compares only the two fields while
 * hashCode and toString also fold in those constants.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends KeyParameters {

  public final int keySizeBytes;
  public final KeyVariant variant;

  public AesGcmParameters(int keySizeBytes, KeyVariant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  @Override
  public boolean hasIdRequirement() {
    // Any variant other than NONE means keys made with these parameters require an id.
    return variant != KeyVariant.NONE;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof AesGcmParameters)) {
      return false;
    }
    AesGcmParameters that = (AesGcmParameters) object;
    return that.keySizeBytes == keySizeBytes && that.variant == variant;
  }

  @Override
  public int hashCode() {
    return Objects.hash(AesGcmParameters.class, keySizeBytes, 12, 16, variant);
  }

  @Override
  public String toString() {
    return "AesGcm Parameters (variant: " + String.valueOf(variant) + ", 12-byte IV, 16-byte tag, and " + keySizeBytes + "-byte key)";
  }
}
