/*
 * Defines the fixed catalogue of ten achievements. Each entry carries an id, a title, a
 * description and a string name. Each then has false, null and 0 as its starting values, and ends
 * with a numeric target and an AchievementType.
 */
package app.progress2;

import com.app.dttireland.data.model.Achievement;
import com.app.dttireland.data.model.AchievementType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AchievementCatalog {
    /**
     * The ids and their order match AchievementEvaluator.ACHIEVEMENT_IDS. The targets repeat the
     * literals that evaluate hard-codes (1, 7, 30, 100, 500, 95, 8, 90), so changing a target here
     * does not change when an achievement unlocks, and both places must be edited together.
     */
    public static final List<Achievement> ACHIEVEMENTS = CollectionsKt.listOf(new Achievement[]{
        new Achievement("first_quiz", "First Steps", "Complete your first practice session", "school", false, null, 0, 1, AchievementType.QUESTIONS),
        new Achievement("streak_7", "Week Warrior", "Study for 7 consecutive days", "local_fire_department", false, null, 0, 7, AchievementType.STREAK),
        new Achievement("streak_30", "Monthly Master", "Maintain a 30-day study streak", "emoji_events", false, null, 0, 30, AchievementType.STREAK),
        new Achievement("hundred_questions", "Century Scholar", "Answer 100 questions", "format_list_numbered", false, null, 0, 100, AchievementType.QUESTIONS),
        new Achievement("questions_500", "Knowledge Seeker", "Answer 500 questions", "quiz", false, null, 0, 500, AchievementType.QUESTIONS),
        new Achievement("first_pass", "First Pass", "Pass your first mock exam", "verified", false, null, 0, 1, AchievementType.EXAM),
        new Achievement("perfect_score", "Flawless", "Score 100% on any practice session or exam", "stars", false, null, 0, 1, AchievementType.ACCURACY),
        new Achievement("category_master", "Category Champion", "Achieve 95%+ mastery in any category", "workspace_premium", false, null, 0, 95, AchievementType.CATEGORY),
        new Achievement("all_categories", "The Complete Driver", "Practise all 8 theory test categories", "checklist", false, null, 0, 8, AchievementType.CATEGORY),
        new Achievement("accuracy_90", "Sharp Mind", "Reach 90% overall accuracy across 50+ questions", "psychology", false, null, 0, 90, AchievementType.ACCURACY)
    });
}
