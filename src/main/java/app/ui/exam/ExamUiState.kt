/*
 * Immutable exam-screen state, changed by copying, as LoadPremiumPriceJob does for livePrice.
 */
package app.ui.exam

data class ExamUiState(
    val isLoading: Boolean,
    val recentResults: List<Any?>,
    val canStartExam: Boolean,
    val showPaywall: Boolean,
    val isPremium: Boolean,
    val livePrice: String?
)
