package progress

/**
 * Spaced-repetition review intervals in days, ascending. A correct answer moves a question to the
 * next interval (staying on the last); a wrong answer sends it back to 1 day.
 */
val REVIEW_INTERVALS_DAYS: List<Int> = listOf(1, 3, 7, 14, 30)
