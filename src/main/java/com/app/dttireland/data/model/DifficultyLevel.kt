/*
 * Four values in declaration order; UNSEEN comes first, so it takes ordinal 0 ahead of EASY, MIXED
 * and HARD.
 */
package com.app.dttireland.data.model

enum class DifficultyLevel { UNSEEN, EASY, MIXED, HARD }
