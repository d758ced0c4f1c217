package app.progress2;

import java.util.List;

import app.util2.ArraysUtil;

public abstract class StreakMilestones {
    /**
     * Kept in ascending order. 7 and 30 also match the streak achievement thresholds.
     */
    public static final List MILESTONES = ArraysUtil.listOf(new Integer[]{1, 3, 7, 14, 30});
}
