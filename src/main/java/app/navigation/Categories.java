/*
 * Defines the quiz categories destination as a shared Route instance bound to the
 * "quiz/categories" path.
 */
package app.navigation;

public final class Categories extends Route
{
  public static final Categories INSTANCE = new Categories("quiz/categories");
  
  public Categories(String route) {
    super(route);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Every Categories is equal regardless of its route string, which the constant hash code
    // matches.
    if (!(other instanceof Categories)) return false;
    return true;
  }
  
  @Override
  public final int hashCode() {
    return -314211339;
  }
  
  @Override
  public final String toString() {
    return "Categories";
  }
}
