/*
 * Records one exam attempt; totalQuestions defaults to 40, and the category breakdown defaults to
 * an empty map when none is given.
 */
package com.app.dttireland.data.model

data class ExamResult(
    val id: String,
    val date: String,
    val score: Int,
    val totalQuestions: Int = 40,
    val passed: Boolean,
    val durationSeconds: Int,
    val categoryBreakdown: Map<String, Int> = emptyMap()
)
