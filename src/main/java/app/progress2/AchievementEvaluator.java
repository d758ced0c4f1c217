/*
 * Works out which achievements the user has just earned. Each of the ten ids is tested against a
 * condition taken from the progress record or from the per-category score map. addIfUnlocked
 * appends an id only when its condition holds and the user does not already hold it. The result
 * therefore lists only new unlocks, in catalogue order, and is empty when nothing new qualifies.
 */
package app.progress2;

import com.app.dttireland.data.model.ExamResult;
import com.app.dttireland.data.model.UserProgress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class AchievementEvaluator {

    public static ArrayList<String> evaluate(UserProgress progress, Map categoryScores) {
        boolean anyMastered = false;
        // Converted to a set once, so each of the ten membership checks is a lookup rather than a
        // list scan.
        Set heldIds = CollectionsKt.toSet(progress.getAchievements());
        ArrayList<String> unlocked = new ArrayList<>();
        addIfUnlocked(heldIds, unlocked, "first_quiz", progress.getTotalQuestionsAnswered() >= 1);
        addIfUnlocked(heldIds, unlocked, "streak_7", progress.getDayStreak() >= 7);
        addIfUnlocked(heldIds, unlocked, "streak_30", progress.getDayStreak() >= 30);
        addIfUnlocked(heldIds, unlocked, "hundred_questions", progress.getTotalQuestionsAnswered() >= 100);
        addIfUnlocked(heldIds, unlocked, "questions_500", progress.getTotalQuestionsAnswered() >= 500);
        List examHistory = progress.getExamHistory();
        boolean anyExamPassed = false;
        if (examHistory == null || !examHistory.isEmpty()) {
            Iterator it = examHistory.iterator();
            while (it.hasNext()) {
                if (((ExamResult) it.next()).getPassed()) {
                    anyExamPassed = true;
                    break;
                }
            }
        }
        addIfUnlocked(heldIds, unlocked, "first_pass", anyExamPassed);
        addIfUnlocked(heldIds, unlocked, "perfect_score", progress.getHasPerfectScore());
        Iterable iterable = categoryScores.values();
        // Score values must be Numbers and are truncated to int, so 94.9 becomes 94 and misses the
        // 95 threshold.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                if (((Number)iterator.next()).intValue() >= 95) {
                    anyMastered = true;
                    break;
                }
            }
        }
        addIfUnlocked(heldIds, unlocked, "category_master", anyMastered);
        // This counts entries in the progress record's own category map, not in the scores passed
        // in, so only the number of categories matters.
        addIfUnlocked(heldIds, unlocked, "all_categories", progress.getCategoryProgress().size() >= 8);
        // Accuracy counts only from 50 answers up, which also keeps the division away from zero.
        // For example, 46 correct of 50 gives 92.0 and unlocks the achievement, while 44 of 50
        // gives 88.0 and does not.
        addIfUnlocked(heldIds, unlocked, "accuracy_90", (progress.getTotalQuestionsAnswered() >= 50 ? (float)progress.getTotalCorrect() / (float)progress.getTotalQuestionsAnswered() * 100.0F : 0.0F) >= 90.0F);

        return unlocked;
    }

    /**
     * Because held ids are skipped, an id the progress already contains is never reported again.
     */
    public static final void addIfUnlocked(Set achievements, ArrayList newAchievements, String id, boolean condition) {
        if (condition && !achievements.contains(id)) {
            newAchievements.add(id);
        }
    }

    public static final List ACHIEVEMENT_IDS = CollectionsKt.listOf(new String[]{
        "first_quiz", "streak_7", "streak_30", "hundred_questions", "questions_500",
        "first_pass", "perfect_score", "category_master", "all_categories", "accuracy_90"
    });
}
