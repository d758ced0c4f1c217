/*
 * Holds one achievement's display text, unlock state and progress; by default progress is 0 of a
 * target of 1.
 */
package com.app.dttireland.data.model

data class Achievement(
    val id: String,
    val title: String,
    val description: String,
    val iconName: String,
    val isUnlocked: Boolean = false,
    val unlockedDate: String? = null,
    val progressCurrent: Int = 0,
    val progressTarget: Int = 1,
    val type: AchievementType,
)
