/*
 * Defines the home destination as a shared Route instance bound to the "home" path.
 */
package app.navigation;

public final class Home extends Route
{
  public static final Home INSTANCE = new Home("home");
  
  public Home(String route) {
    super(route);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Every Home is equal regardless of its route string, which the constant hash code matches.
    if (!(other instanceof Home)) return false;
    return true;
  }
  
  @Override
  public final int hashCode() {
    return -1815819912;
  }
  
  @Override
  public final String toString() {
    return "Home";
  }
}
