/*
 * Holds an owner object and a long key with value equality over both fields. Two instances match
 * only when the owners are equal and the keys are identical; owner must be non-null because equals
 * and hashCode both dereference it.
 */
package app.backgesture;

public final class BackHandlerInfo extends d2.g_2 {

  public final Object owner;
  public final long compositeKey;

  public BackHandlerInfo(long key, Object owner) {
    this.owner = owner;
    this.compositeKey = key;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BackHandlerInfo)) return false;
    BackHandlerInfo that = (BackHandlerInfo) other;
    return owner.equals(that.owner) && compositeKey == that.compositeKey;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(compositeKey) + (owner.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "BackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ')';
  }
}
