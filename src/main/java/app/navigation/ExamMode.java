/*
 * Defines the exam destination as a shared Route instance bound to the "exam" path.
 */
package app.navigation;

public final class ExamMode extends Route
{
  public static final ExamMode INSTANCE = new ExamMode("exam");
  
  public ExamMode(String route) {
    super(route);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Every ExamMode is equal regardless of its route string, which the constant hash code
    // matches.
    if (!(other instanceof ExamMode)) return false;
    return true;
  }
  
  @Override
  public final int hashCode() {
    return -1184686469;
  }
  
  @Override
  public final String toString() {
    return "ExamMode";
  }
}
