/*
 * Defines the profile destination as a shared Route instance bound to the "profile" path.
 */
package app.navigation;

public final class Profile extends Route
{
  public static final Profile INSTANCE = new Profile("profile");
  
  public Profile(String route) {
    super(route);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Every Profile is equal regardless of its route string, which the constant hash code matches.
    if (!(other instanceof Profile)) return false;
    return true;
  }
  
  @Override
  public final int hashCode() {
    return -1379941776;
  }
  
  @Override
  public final String toString() {
    return "Profile";
  }
}
