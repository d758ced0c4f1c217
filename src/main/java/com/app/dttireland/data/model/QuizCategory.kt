/*
 * Describes a quiz category with its question total, a mastered percent that starts at 0, and a
 * colour variant.
 */
package com.app.dttireland.data.model

data class QuizCategory(
    val id: String,
    val title: String,
    val description: String,
    val iconName: String,
    val totalQuestions: Int,
    val masteredPercent: Int = 0,
    val colorVariant: CategoryColor = CategoryColor.PRIMARY
)
