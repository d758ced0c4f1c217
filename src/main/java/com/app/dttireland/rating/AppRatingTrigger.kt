package com.app.dttireland.rating

/**
 * Identifies which of the four trigger conditions fired.
 */
enum class AppRatingTrigger(val priority: Int) {
    /** User passed a mock exam. */
    EXAM_PASS(1),

    /** 7-day study streak achieved. */
    STREAK_7(2),

    /** User completed a scenario simulation in the Hard level. */
    SCENARIO_HARD(3),

    /** Third study session. */
    SESSION_3(4)
}
