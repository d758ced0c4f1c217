/*
 * Categories an achievement can belong to, held in Achievement.type.
 */
package com.app.dttireland.data.model

enum class AchievementType {
    STREAK,
    QUESTIONS,
    ACCURACY,
    CATEGORY,
    EXAM,
    SPEED,
}
