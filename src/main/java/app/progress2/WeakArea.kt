package app.progress2

/**
 * A category the user often gets wrong: [count] mistakes, [percent] of the category's questions.
 */
data class WeakArea(
    val percent: Int,
    val count: Int,
    val categoryId: String,
    val categoryName: String,
)
