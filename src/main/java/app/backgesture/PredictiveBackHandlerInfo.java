/*
 * Holds an owner and a long key with value equality over both. Because of the instanceof check, it
 * is never equal to a BackHandlerInfo that has the same owner and key.
 */
package app.backgesture;

public final class PredictiveBackHandlerInfo extends d2.g_2 {

  public final Object owner;
  public final long compositeKey;

  public PredictiveBackHandlerInfo(long key, Object owner) {
    this.owner = owner;
    this.compositeKey = key;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PredictiveBackHandlerInfo)) return false;
    PredictiveBackHandlerInfo that = (PredictiveBackHandlerInfo) other;
    return this.owner.equals(that.owner) && this.compositeKey == that.compositeKey;
  }

  @Override
  public final int hashCode() {
    // For compositeKey 5 and an owner hashing to 2, the hash is 5 + 62 = 67.
    return Long.hashCode(this.compositeKey) + (this.owner.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "PredictiveBackHandlerInfo(owner=" + this.owner + ", compositeKey=" + this.compositeKey + ')';
  }
}
