/*
 * Immutable pair of correct and total answer counts, with value equality and a whole-number
 * percentage.
 */
package app.progress2;

public final class CategoryScore {

    public final int correct;

    public final int total;

    public CategoryScore(int correct, int total) { this.correct = correct; this.total = total; }

    @Override
    public final String toString() { return "CategoryScore(correct=" + correct + ", total=" + total + ")"; }
    /**
     * Integer division truncates, so 2 of 3 gives 66; a total of 0 returns 0 instead of dividing
     * by zero.
     */
    public final int percent() { return total > 0 ? (correct * 100) / total : 0; }
    @Override
    public final int hashCode() { return Integer.hashCode(total) + Integer.hashCode(correct) * 31; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryScore)) return false;
        return correct == ((CategoryScore)other).correct && total == ((CategoryScore)other).total;
    }
}
