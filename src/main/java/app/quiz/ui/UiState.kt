/*
 * Holds immutable UI state with a default for every field, so UiState() is the initial state and
 * changes go through copy.
 */
package app.quiz.ui

data class UiState(
    val showFailRecoveryAd: Boolean = false,
    val adPlaying: Boolean = false,
    val isPremium: Boolean = false,
    val premiumFormattedPrice: String? = null,
    val examCategoryBreakdown: Map<String, Pair<Int, Int>> = emptyMap(),
    val wrongCount: Int = 0
)
