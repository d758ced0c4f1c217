/*
 * Three values in declaration order; EASY has ordinal 0 and HARD ordinal 2, so enum comparison
 * ranks them this way.
 */
package com.app.dttireland.data.model

enum class Difficulty {
    EASY, MEDIUM, HARD
}
