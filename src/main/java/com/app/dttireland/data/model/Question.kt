/*
 * Holds one quiz question: its text, an optional image, the answer options, the id of the correct
 * option, an explanation and a difficulty that defaults to MEDIUM. Each language has a text and
 * explanation pair that is empty by default, and stats stay null until they are attached.
 */
package com.app.dttireland.data.model

data class Question(
    val id: String,
    val categoryId: String,
    val text: String,
    val imageUrl: String? = null,
    val options: List<AnswerOption>,
    val correctOptionId: String,
    val explanation: String,
    val difficulty: Difficulty = Difficulty.MEDIUM,
    val isFlagged: Boolean = false,
    val textPt: String = "", val explanationPt: String = "",
    val textUk: String = "", val explanationUk: String = "",
    val textAr: String = "", val explanationAr: String = "",
    val textUr: String = "", val explanationUr: String = "",
    val textPl: String = "", val explanationPl: String = "",
    val textRo: String = "", val explanationRo: String = "",
    /** The user's spaced-repetition stats, attached when a session loads. */
    val stats: QuestionStats? = null,
)
