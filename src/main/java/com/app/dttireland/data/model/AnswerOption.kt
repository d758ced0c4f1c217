/*
 * Holds one answer choice: an id, its base text, and six suffixed text variants that default to
 * empty strings when not supplied.
 */
package com.app.dttireland.data.model

data class AnswerOption(
    val id: String,
    val text: String,
    val textPt: String = "",
    val textUk: String = "",
    val textAr: String = "",
    val textUr: String = "",
    val textPl: String = "",
    val textRo: String = ""
)
