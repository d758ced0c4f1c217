/*
 * Ascending streak thresholds; 7 and 30 match the streak achievements.
 */
package app.progress2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class StreakMilestones {
    public static final List MILESTONES = CollectionsKt.listOf(new Integer[]{1, 3, 7, 14, 30});
}
