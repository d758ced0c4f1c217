/*
 * Holds one question together with its category for the mistakes screen.
 */
package app.ui.mistakes

data class MistakeItem(
    val questionId: String,
    val categoryId: String,
    val categoryTitle: String,
    val questionText: String,
)
