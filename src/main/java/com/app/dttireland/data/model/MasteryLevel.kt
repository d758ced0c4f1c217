/*
 * Six ordered states from LOCKED (ordinal 0) to MASTERED (ordinal 5); enum comparison follows this
 * order.
 */
package com.app.dttireland.data.model

enum class MasteryLevel {
    LOCKED,
    UNLOCKED,
    BRONZE,
    SILVER,
    GOLD,
    MASTERED
}
