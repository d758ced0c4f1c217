package com.app.dttireland.ui.home

/**
 * Recommendation shown on the homepage.
 *
 * Example:
 * ```
 * val rec = HomepageRecommendation.TryMockExam
 * ```
 */
enum class HomepageRecommendation {
    /**
     * Declaration order sets each value's ordinal and its position in entries.
     */
    StarterPack,
    WeakestCategory,
    SpacedReview,
    TryMockExam,
    BookTest,
}
