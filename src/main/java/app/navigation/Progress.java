/*
 * Defines the progress destination as a shared Route instance bound to the "progress" path.
 */
package app.navigation;

public final class Progress extends Route
{
  public static final Progress INSTANCE = new Progress("progress");
  
  public Progress(String route) {
    super(route);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Every Progress is equal regardless of its route string, which the constant hash code
    // matches.
    if (!(other instanceof Progress)) return false;
    return true;
  }
  
  @Override
  public final int hashCode() {
    return 172663366;
  }
  
  @Override
  public final String toString() {
    return "Progress";
  }
}
