/*
 * Immutable value holding the current day streak, the longest streak and the last active date
 * string, with equality and hashing over all three fields.
 */
package app.progress2;

public final class StreakResult {

    public final int dayStreak;

    public final int longestStreak;

    public final String lastActiveDate;

    public StreakResult(int dayStreak, int longestStreak, String lastActiveDate) {
        this.dayStreak = dayStreak; this.longestStreak = longestStreak; this.lastActiveDate = lastActiveDate;
    }

    @Override
    public final String toString() { return "StreakResult(dayStreak=" + dayStreak + ", longestStreak=" + longestStreak + ", lastActiveDate=" + lastActiveDate + ")"; }
    /**
     * Computes (dayStreak*31 + longestStreak)*31 plus the date's hash, so equal results hash
     * alike. lastActiveDate must be non-null here and in equals.
     */
    @Override
    public final int hashCode() { return lastActiveDate.hashCode() + (Integer.hashCode(dayStreak) * 31 + Integer.hashCode(longestStreak)) * 31; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StreakResult)) return false;
        return dayStreak == ((StreakResult)other).dayStreak && longestStreak == ((StreakResult)other).longestStreak && lastActiveDate.equals(((StreakResult)other).lastActiveDate);
    }
}
