/*
 * Holds the mistakes screen state: a loading flag plus rows.
 */
package app.ui.mistakes

data class MistakesUiState(
    val isLoading: Boolean,
    val mistakes: List<MistakeItem>
)
