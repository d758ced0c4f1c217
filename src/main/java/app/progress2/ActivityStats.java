/*
 * Turns stored activity data into plain numbers. One method gives a category percentage computed
 * from answered question ids. The others give daily counts for the last 30 days or for the current
 * Monday-to-Sunday week, read from a map keyed by ISO yyyy-MM-dd strings. A day with no entry
 * counts as 0.
 */
package app.progress2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public final class ActivityStats {
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

    /**
     * Counts the answered ids that start with q_<category>_ and expresses that count as a
     * percentage of correctCount, clamped to 0..100. For example, 3 matches with a correctCount of
     * 4 gives 75, and 6 matches would give 150, clamped to 100.
     */
    public static int categoryPercent(int correctCount, String category, List answeredQuestionIds) {
        if (correctCount <= 0) return 0;
        String prefix = "q_" + category + "_";
        int count = 0;
        if (!answeredQuestionIds.isEmpty()) {
            Iterator iterator = answeredQuestionIds.iterator();
            while (iterator.hasNext()) {
                if (((String)iterator.next()).startsWith(prefix)) {
                    count++;
                }
            }
        }
        return kotlin.ranges.RangesKt.coerceIn((int)((float)count / (float)correctCount * 100.0F), 0, 100);
    }

    public static ArrayList<Integer> last30DaysCounts(Map<String, Integer> dailyActivityCounts, LocalDate today) {
        // Walks from 29 days ago down to today.
        ArrayList<Integer> counts = new ArrayList<>(30);
        // Index 0 holds the count for 29 days before today and index 29 holds today's count.
        for (int daysBack = 29; daysBack >= 0; daysBack--) {
            Integer count = dailyActivityCounts.get(today.minusDays(daysBack).format(DATE_FORMAT));
            counts.add(count != null ? count : 0);
        }

        return counts;
    }

    public static ArrayList<Integer> thisWeekCounts(Map<String, Integer> dailyActivityCounts) {
        // Reads the system clock in the default zone, unlike last30DaysCounts, which takes today
        // as a parameter.
        LocalDate today = LocalDate.now();
        // getValue runs from 1 for Monday to 7 for Sunday, so on a Wednesday (3) this steps back 2
        // days to Monday.
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        ArrayList<Integer> weekCounts = new ArrayList<>(7);
        for (int day = 0; day <= 6; day++) {
            Integer count = dailyActivityCounts.get(monday.plusDays(day).format(DATE_FORMAT));
            weekCounts.add(count != null ? count : 0);
        }

        return weekCounts;
    }
}
