/*
 * Holds the eleven driving scenarios as static lists built by positional constructor calls, and
 * picks a daily challenge from them. The three tier lists are filled once, in declaration order,
 * when the class is first initialized. allScenarios then joins them, and getAllScenarios hands out
 * that single list. currentScenarioId reads only the tier lists and the system clock, builds a
 * fresh pool on each call and writes no field, so the same day and flags give the same id whatever
 * the call order. Every member is static, so no instance is needed.
 */
package app.actor;

import com.app.dttireland.R;
import com.app.dttireland.data.model.ActorBehaviour;
import com.app.dttireland.data.model.ActorDefinition;
import com.app.dttireland.data.model.ActorType;
import com.app.dttireland.data.model.DifficultyConfig;
import com.app.dttireland.data.model.ScenarioDefinition;
import com.app.dttireland.data.model.ScenarioType;
import com.app.dttireland.data.model.UserActionType;

import java.util.List;

import kotlin.collections.CollectionsKt;


/**
 * Scenario definitions, grouped into three tiers.
 *
 * Each scenario has five difficulty levels (1-5). Arguments the Kotlin data
 * classes would default are written out, as Java has no default arguments.
 */
public abstract class ScenarioCatalog {

    /**
     * Four entries, each passing every constructor argument by position, so a value's meaning
     * comes only from its slot. Reordering a parameter of ScenarioDefinition, ActorDefinition or
     * DifficultyConfig would silently shift values between same-typed slots, since the many float
     * and R.string int slots accept each other's values. In every actor across all tiers, the two
     * slots after the behaviour hold a finite value only for an axis the direction pair moves
     * along, with Float.MAX_VALUE for the other. For example, oncoming_car has direction (1, 0)
     * and gets 1250f, then MAX_VALUE. The next two slots repeat the start coordinates.
     */
    public static final List<ScenarioDefinition> firstTier = CollectionsKt.listOf(new ScenarioDefinition[]{

            // ── 1. T-Junction ────────────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_t_junction_basic",
                    R.string.scenario_t_junction_title,
                    R.string.scenario_t_junction_desc,
                    R.string.scenario_t_junction_rule,
                    R.string.scenario_action_pull_out,
                    R.string.scenario_hud_gap_to_junction,
                    ScenarioType.T_JUNCTION,
                    UserActionType.PULL_OUT,
                    CollectionsKt.listOf(
                            new ActorDefinition(
                                    "oncoming_car",
                                    ActorType.CAR, -280f, 422f, 1f, 0f, 30,
                                    ActorBehaviour.CONSTANT, 1250f,
                                    Float.MAX_VALUE, -280f, 422f, true, 1.0f
                            )
                    ),
                    500f, 422f, 320f, 680f, 380f, 550f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 30, 3.5f, 1.5f, null, null),
                            new DifficultyConfig(2, 40, 3.0f, 1.2f, null, null),
                            new DifficultyConfig(3, 45, 3.0f, 1.0f, null, 2000L),
                            new DifficultyConfig(4, 55, 3.0f, 0.8f, null, 1000L),
                            new DifficultyConfig(5, 65, 2.5f, 0.6f, null, 1000L)
                    }),
                    CollectionsKt.listOf(new String[]{"rules_of_road", "road_signs"}),
                    20,
                    2500L,
                    R.string.scenario_feedback_safe, R.string.scenario_feedback_crash,
                    R.string.scenario_feedback_dangerous, R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_missed_gap, R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_after_clear_junction,
                    null
            ),

            // ── 2. Pedestrian Crossing ────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_pedestrian_crossing",
                    R.string.scenario_pedestrian_title,
                    R.string.scenario_pedestrian_desc,
                    R.string.scenario_pedestrian_rule,
                    R.string.scenario_action_stop,
                    R.string.scenario_hud_pedestrian_time,
                    ScenarioType.PEDESTRIAN_CROSSING,
                    UserActionType.STOP,
                    CollectionsKt.listOf(
                            new ActorDefinition(
                                    "pedestrian",
                                    ActorType.PEDESTRIAN, 520f, 200f, 0f, 1f, 5,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, 780f, 520f, 200f, true, 1.0f
                            )
                    ),
                    520f, 420f, 480f, 560f, 360f, 480f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 4, 4.0f, 2.0f, null, null),
                            new DifficultyConfig(2, 5, 3.5f, 1.5f, null, null),
                            new DifficultyConfig(3, 6, 3.0f, 1.0f, null, null),
                            new DifficultyConfig(4, 7, 3.0f, 0.8f, null, null),
                            new DifficultyConfig(5, 8, 2.5f, 0.6f, null, null)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    18,
                    2000L,
                    R.string.scenario_feedback_pedestrian_safe,
                    R.string.scenario_feedback_pedestrian_fail,
                    R.string.scenario_feedback_pedestrian_fail,
                    R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_missed_gap, R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_after_clear_pedestrian,
                    null
            ),

            // ── 3. Safe Following Distances ───────────────────────────────────
            new ScenarioDefinition(
                    "scenario_following_distance",
                    R.string.scenario_following_title,
                    R.string.scenario_following_desc,
                    R.string.scenario_following_rule,
                    R.string.scenario_action_brake,
                    R.string.scenario_hud_gap_ahead,
                    ScenarioType.STRAIGHT_ROAD,
                    UserActionType.BRAKE,
                    CollectionsKt.listOf(
                            new ActorDefinition(
                                    "lead_car",
                                    ActorType.CAR, 490f, 50f, 0f, 1f, 50,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, 900f, 490f, 50f, true, 1.0f
                            )
                    ),
                    490f, 680f, 450f, 530f, 600f, 680f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 40, 2.5f, 2.0f, 4.0f, null),
                            new DifficultyConfig(2, 50, 2.0f, 1.5f, 3.5f, null),
                            new DifficultyConfig(3, 60, 2.0f, 1.0f, 3.5f, null),
                            new DifficultyConfig(4, 70, 2.0f, 0.8f, 3.5f, null),
                            new DifficultyConfig(5, 80, 2.0f, 0.6f, 3.5f, null)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    16,
                    500L,
                    R.string.scenario_feedback_following_safe,
                    R.string.scenario_feedback_following_fail,
                    R.string.scenario_feedback_following_fail,
                    R.string.scenario_feedback_following_hesitant,
                    R.string.scenario_feedback_following_missed,
                    R.string.scenario_feedback_too_early_following,
                    R.string.scenario_feedback_following_hesitant, null
            ),

            // ── 4. Speed Limit Zones ──────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_speed_limit_zone",
                    R.string.scenario_speed_zone_title,
                    R.string.scenario_speed_zone_desc,
                    R.string.scenario_speed_zone_rule,
                    R.string.scenario_action_slow_down,
                    R.string.scenario_hud_distance_to_sign,
                    ScenarioType.SPEED_ZONE,
                    UserActionType.SLOW_DOWN,
                    CollectionsKt.listOf(
                            new ActorDefinition(
                                    "speed_sign",
                                    ActorType.CAR, 490f, 80f, 0f, 1f, 30,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, 1100f, 490f, 80f, true, 1.0f
                            )
                    ),
                    490f, 600f, 400f, 580f, 580f, 700f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 20, 4.0f, 2.0f, 5.5f, null),
                            new DifficultyConfig(2, 25, 3.5f, 1.5f, 5.0f, null),
                            new DifficultyConfig(3, 30, 3.0f, 1.2f, 4.5f, null),
                            new DifficultyConfig(4, 40, 2.5f, 1.0f, 4.0f, null),
                            new DifficultyConfig(5, 50, 2.0f, 0.8f, 3.5f, null)
                    }),
                    CollectionsKt.listOf(new String[]{"road_signs", "rules_of_road"}),
                    16,
                    1000L,
                    R.string.scenario_feedback_speed_safe,
                    R.string.scenario_feedback_speed_fail,
                    R.string.scenario_feedback_speed_fail,
                    R.string.scenario_feedback_speed_hesitant,
                    R.string.scenario_feedback_speed_missed,
                    R.string.scenario_feedback_too_early_speed,
                    R.string.scenario_feedback_speed_hesitant, 80
            )
    });

    /**
     * Four entries whose difficulty lists have the same shape as in every tier: exactly five
     * configs numbered 1 to 5 in ascending order, the second value rising with level and the
     * fourth falling. For the roundabout these run from 30 to 60 and from 1.5 down to 0.6, and the
     * trailing Long is null or set per level. Each scenario's actor list, here and in the other
     * tiers, has exactly one actor whose boolean slot is true, listed first. The overtaking and
     * crossroads entries add a second actor with false. Kept as its own list so currentScenarioId
     * can add it to the daily pool only when that tier is unlocked.
     */
    public static final List<ScenarioDefinition> secondTier = CollectionsKt.listOf(new ScenarioDefinition[]{
            // ── 5. Roundabouts ────────────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_roundabout_entry",
                    R.string.scenario_roundabout_title,
                    R.string.scenario_roundabout_desc,
                    R.string.scenario_roundabout_rule,
                    R.string.scenario_action_pull_out,
                    R.string.scenario_hud_gap_to_junction,
                    ScenarioType.ROUNDABOUT,
                    UserActionType.PULL_OUT,
                    CollectionsKt.listOf(
                            // Car approaching from the west to circulate.
                            new ActorDefinition("circulating_car", ActorType.CAR,
                                    -280f, 430f, 1f, 0f, 30,
                                    ActorBehaviour.CONSTANT, 1250f, Float.MAX_VALUE, -280f, 430f, true, 1.0f)
                    ),
                    500f, 430f, 440f, 560f, 390f, 470f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 30, 3.0f, 1.5f, 7.5f, null),
                            new DifficultyConfig(2, 38, 2.8f, 1.2f, 6.0f, null),
                            new DifficultyConfig(3, 45, 2.5f, 1.0f, 5.0f, 2000L),
                            new DifficultyConfig(4, 52, 2.5f, 0.8f, 4.5f, 1500L),
                            new DifficultyConfig(5, 60, 2.0f, 0.6f, 4.0f, 1000L)
                    }),
                    CollectionsKt.listOf(new String[]{"rules_of_road", "road_signs"}),
                    22,
                    2500L,
                    R.string.scenario_feedback_roundabout_safe,
                    R.string.scenario_feedback_roundabout_crash,
                    R.string.scenario_feedback_roundabout_dangerous,
                    R.string.scenario_feedback_roundabout_hesitant,
                    R.string.scenario_feedback_missed_gap, R.string.scenario_feedback_roundabout_hesitant,
                    R.string.scenario_feedback_after_clear_junction,
                    null
            ),

            // ── 6. Motorway Merging ───────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_motorway_merge",
                    R.string.scenario_motorway_title,
                    R.string.scenario_motorway_desc,
                    R.string.scenario_motorway_rule,
                    R.string.scenario_action_merge,
                    R.string.scenario_hud_merge_gap,
                    ScenarioType.STRAIGHT_ROAD,
                    UserActionType.MERGE,
                    CollectionsKt.listOf(
                            // Car on the motorway starting at y=1030 and moving upward.
                            new ActorDefinition("motorway_car", ActorType.CAR,
                                    435f, 1030f, 0f, -1f, 80,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, -200f, 435f, 1030f, true, 1.0f)
                    ),
                    435f, 331f, 395f, 475f, 305f, 365f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 80, 2.5f, 2.0f, 5.0f, null),
                            new DifficultyConfig(2, 90, 2.0f, 1.5f, 4.5f, null),
                            new DifficultyConfig(3, 100, 2.0f, 1.2f, 4.0f, null),
                            new DifficultyConfig(4, 110, 2.0f, 1.0f, 3.5f, null),
                            new DifficultyConfig(5, 120, 2.0f, 0.8f, 3.5f, null)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    24,
                    100L,
                    R.string.scenario_feedback_merge_safe,
                    R.string.scenario_feedback_merge_crash,
                    R.string.scenario_feedback_merge_dangerous,
                    R.string.scenario_feedback_merge_hesitant,
                    R.string.scenario_feedback_merge_missed,
                    R.string.scenario_feedback_merge_too_early,
                    R.string.scenario_feedback_merge_hesitant, 80
            ),

            // ── 7. Safe Overtaking ────────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_cyclist_overtake",
                    R.string.scenario_cyclist_title,
                    R.string.scenario_cyclist_desc,
                    R.string.scenario_cyclist_rule,
                    R.string.scenario_action_overtake,
                    R.string.scenario_hud_gap_ahead,
                    ScenarioType.STRAIGHT_ROAD,
                    UserActionType.OVERTAKE,
                    CollectionsKt.listOf(new ActorDefinition[]{
                            new ActorDefinition("oncoming_car", ActorType.CAR, 525f, -400f, 0f, 1f, 60, ActorBehaviour.CONSTANT, Float.MAX_VALUE, 1200f, 525f, -400f, true, 1.0f),
                            new ActorDefinition("cyclist", ActorType.CYCLIST, 455f, 540f, 0f, 1f, 15, ActorBehaviour.CONSTANT, Float.MAX_VALUE, 900f, 455f, 540f, false, 1.0f)
                    }),
                    525f, 680f, 450f, 530f, 400f, 600f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 50, 4.0f, 2.0f, 8.0f, null),
                            new DifficultyConfig(2, 60, 3.5f, 1.5f, 7.0f, null),
                            new DifficultyConfig(3, 70, 3.0f, 1.2f, 6.0f, null),
                            new DifficultyConfig(4, 80, 3.0f, 1.0f, 5.5f, null),
                            new DifficultyConfig(5, 90, 2.5f, 0.8f, 5.0f, null)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    22,
                    1000L,
                    R.string.scenario_feedback_safe,
                    R.string.scenario_feedback_crash,
                    R.string.scenario_feedback_dangerous,
                    R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_missed_gap,
                    R.string.scenario_feedback_too_early_overtake,
                    R.string.scenario_feedback_hesitant, null
            ),

            // ── 8. Complex Crossroads ─────────────────────────────────────────
            // Two cars: one from the west and one from the east.
            new ScenarioDefinition(
                    "scenario_crossroads_hazard",
                    R.string.scenario_crossroads_title,
                    R.string.scenario_crossroads_desc,
                    R.string.scenario_crossroads_rule,
                    R.string.scenario_action_pull_out,
                    R.string.scenario_hud_gap_to_junction,
                    ScenarioType.T_JUNCTION,
                    UserActionType.PULL_OUT,
                    CollectionsKt.listOf(new ActorDefinition[]{
                            // Fast car from the west.
                            new ActorDefinition("fast_car_left", ActorType.CAR,
                                    -500f, 422f, 1f, 0f, 40,
                                    ActorBehaviour.CONSTANT, 1500f, Float.MAX_VALUE, -500f, 422f, true, 1.0f),
                            // Slow car from the east, moving leftward.
                            new ActorDefinition("slow_car_right", ActorType.CAR,
                                    1500f, 507f, -1f, 0f, 30,
                                    ActorBehaviour.CONSTANT, -500f, Float.MAX_VALUE, 1500f, 507f, false, 1.0f)
                    }),
                    500f, 465f, 320f, 680f, 380f, 550f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 35, 3.5f, 1.5f, 8.0f, null),
                            new DifficultyConfig(2, 45, 3.0f, 1.2f, 6.0f, null),
                            new DifficultyConfig(3, 52, 3.0f, 1.0f, 5.0f, 2000L),
                            new DifficultyConfig(4, 60, 2.5f, 0.8f, 4.5f, 1500L),
                            new DifficultyConfig(5, 70, 2.5f, 0.6f, 4.0f, 1000L)
                    }),
                    CollectionsKt.listOf(new String[]{"rules_of_road", "road_signs"}),
                    26,
                    2500L,
                    R.string.scenario_feedback_safe,
                    R.string.scenario_feedback_crash,
                    R.string.scenario_feedback_dangerous,
                    R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_missed_gap, R.string.scenario_feedback_hesitant,
                    R.string.scenario_feedback_after_clear_junction,
                    null
            )
    });

    /**
     * Third tier: three scenarios. Night driving and narrow road use the six-argument level form
     * at every level. They pass 50 and 30 in the nullable int slot, and only the too-early slot
     * takes its default, the hesitant key.
     */
    public static final List<ScenarioDefinition> thirdTier = CollectionsKt.listOf(new ScenarioDefinition[]{
            // ── 9. School Zone ────────────────────────────────────────────────
            // The child starts at y=250; the warden is stationary at (475, 290).
            new ScenarioDefinition(
                    "scenario_school_zone",
                    R.string.scenario_school_zone_title,
                    R.string.scenario_school_zone_desc,
                    R.string.scenario_school_zone_rule,
                    R.string.scenario_action_stop,
                    R.string.scenario_hud_school_time,
                    ScenarioType.PEDESTRIAN_CROSSING,
                    UserActionType.STOP,
                    CollectionsKt.listOf(new ActorDefinition[]{
                            new ActorDefinition(
                                    "child",
                                    ActorType.PEDESTRIAN, 520f, 250f, 0f, 1f, 6,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, 780f, 520f, 250f, true, 1.0f
                            ),
                            new ActorDefinition(
                                    "school_warden",
                                    ActorType.PEDESTRIAN, 475f, 290f, 0f, 0f, 1,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, Float.MAX_VALUE, 475f, 290f, false, 1.0f
                            )
                    }),
                    520f, 420f, 480f, 560f, 360f, 480f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 6, 4.0f, 2.0f, null, null),
                            new DifficultyConfig(2, 8, 3.5f, 1.5f, null, null),
                            new DifficultyConfig(3, 10, 3.0f, 1.2f, null, 1800L),
                            new DifficultyConfig(4, 14, 2.5f, 1.0f, null, 1300L),
                            new DifficultyConfig(5, 18, 2.0f, 0.8f, null, 1100L)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    22,
                    2000L,
                    R.string.scenario_feedback_school_safe,
                    R.string.scenario_feedback_school_crash,
                    R.string.scenario_feedback_school_dangerous,
                    R.string.scenario_feedback_school_hesitant,
                    R.string.scenario_feedback_school_missed, R.string.scenario_feedback_school_hesitant,
                    R.string.scenario_feedback_school_after_clear,
                    null
            ),

            // ── 10. Night Driving ─────────────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_night_drive",
                    R.string.scenario_night_drive_title,
                    R.string.scenario_night_drive_desc,
                    R.string.scenario_night_drive_rule,
                    R.string.scenario_action_stop,
                    R.string.scenario_hud_night_speed,
                    ScenarioType.STRAIGHT_ROAD,
                    UserActionType.STOP,
                    CollectionsKt.listOf(
                            new ActorDefinition(
                                    "night_cyclist",
                                    ActorType.CYCLIST, 490f, 200f, 0f, 1f, 25,
                                    ActorBehaviour.CONSTANT, Float.MAX_VALUE, 800f, 490f, 200f, true, 0f
                            )
                    ),
                    490f, 680f, 450f, 530f, 600f, 680f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 22, 3.0f, 2.0f, 4.5f, 4400L),
                            new DifficultyConfig(2, 26, 2.5f, 1.5f, 3.5f, 3800L),
                            new DifficultyConfig(3, 30, 2.0f, 1.2f, 3.5f, 3200L),
                            new DifficultyConfig(4, 34, 1.7f, 1.0f, 3.0f, 2700L),
                            new DifficultyConfig(5, 38, 1.5f, 0.8f, 2.8f, 2200L)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    24,
                    4400L,
                    R.string.scenario_feedback_night_safe,
                    R.string.scenario_feedback_night_crash,
                    R.string.scenario_feedback_night_dangerous,
                    R.string.scenario_feedback_night_hesitant,
                    R.string.scenario_feedback_night_missed, R.string.scenario_feedback_night_hesitant,
                    R.string.scenario_feedback_night_after_clear,
                    50
            ),

            // ── 11. Narrow Road Passing ───────────────────────────────────────
            new ScenarioDefinition(
                    "scenario_narrow_road",
                    R.string.scenario_narrow_road_title,
                    R.string.scenario_narrow_road_desc,
                    R.string.scenario_narrow_road_rule,
                    R.string.scenario_action_stop,
                    R.string.scenario_hud_narrow_speed,
                    ScenarioType.NARROW_ROAD,
                    UserActionType.STOP,
                    CollectionsKt.listOf(
                            new ActorDefinition("narrow_oncoming", ActorType.CAR, 490f, -80f, 0f, 1f, 25, ActorBehaviour.CONSTANT, Float.MAX_VALUE, 900f, 490f, -80f, true, 1.0f)
                    ),
                    490f, 300f, 460f, 520f, 300f, 440f,
                    CollectionsKt.listOf(new DifficultyConfig[]{
                            new DifficultyConfig(1, 25, 2.5f, 1.5f, 5.5f, 1000L),
                            new DifficultyConfig(2, 30, 2.0f, 1.2f, 5.0f, 900L),
                            new DifficultyConfig(3, 35, 1.8f, 1.0f, 4.5f, 800L),
                            new DifficultyConfig(4, 40, 1.5f, 0.8f, 4.0f, 700L),
                            new DifficultyConfig(5, 46, 1.2f, 0.7f, 3.5f, 600L)
                    }),
                    CollectionsKt.listOf("rules_of_road"),
                    22,
                    1000L,
                    R.string.scenario_feedback_narrow_safe,
                    R.string.scenario_feedback_narrow_crash,
                    R.string.scenario_feedback_narrow_dangerous,
                    R.string.scenario_feedback_narrow_hesitant,
                    R.string.scenario_feedback_narrow_missed, R.string.scenario_feedback_narrow_hesitant,
                    R.string.scenario_feedback_narrow_after_clear,
                    30
            )
    });

    /**
     * Static fields initialize in textual order, so this must follow the three tiers it joins;
     * reading them before their initializers ran would yield null. The inner plus puts the second
     * tier before the first, and the outer one puts the third tier before both. Index 0 is
     * therefore the school zone and index 10 the speed limit zone, the reverse of the tier order
     * used for the daily pool. Each plus returns a new list and leaves the tier lists unchanged.
     * The join runs once, when the class initializes.
     */
    public static final List<ScenarioDefinition> allScenarios = CollectionsKt.plus(
            thirdTier,
            CollectionsKt.plus(secondTier, firstTier)
    );

    /**
     * Returns the same final list object on every call rather than building a new one, so every
     * caller shares one instance and sees the tier-three-first order described on the field.
     */
    public static List<ScenarioDefinition> getAllScenarios() {
        return allScenarios;
    }

    /**
     * Id of the day's challenge: a scenario of the tiers open to the user, picked by the date, so it
     * changes once a day and is always playable.
     */
    public static String currentScenarioId(boolean intermediateUnlocked, boolean advancedUnlocked) {
        // Starts from the first tier alone. Because that list has four entries, the pool is never
        // empty and the modulo below cannot divide by zero. With neither flag set, the pool is
        // exactly those four scenarios. firstTier itself is not altered, because each addition
        // below builds a new list.
        List<ScenarioDefinition> pool = firstTier;
        // Appending rather than replacing keeps the first-tier scenarios at indices 0 to 3
        // whatever the flags. Unlocking a tier changes only the pool size, and with it the chosen
        // index. With this flag alone, the pool has eight entries.
        if (intermediateUnlocked) pool = CollectionsKt.plus(pool, secondTier);
        // Checked independently of the previous flag. With advanced but not intermediate, the pool
        // has seven entries: the first tier, then the third at indices 4 to 6. With both flags, it
        // has eleven entries ordered tier one, two, three, the opposite of allScenarios.
        if (advancedUnlocked) pool = CollectionsKt.plus(pool, thirdTier);
        // Counts whole days since the epoch in the system default time zone, so the value, and the
        // pick, changes at local midnight. Devices in different zones can disagree for part of a
        // day. For any clock set after the epoch the count is non-negative, which keeps the
        // remainder below non-negative.
        long day = java.time.LocalDate.now().toEpochDay();
        // The remainder lies between 0 and size minus 1, so the int cast cannot overflow and get
        // stays in range. For example, with only the first tier open and an epoch day of 10, 10 %
        // 4 = 2 selects the third entry, the following-distance scenario. With every tier open, 10
        // % 11 = 10 selects the last, the narrow road entry. Consecutive days step through the
        // pool in order and wrap around. Unlocking a tier can change the pick within the same day
        // because the divisor grows.
        return pool.get((int) (day % pool.size())).getId();
    }
}
