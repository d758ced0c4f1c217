/*
 * Six states in declaration order; NONE is declared last, so its ordinal is 5.
 */
package com.app.dttireland.data.model

enum class HesitationState {
    DECISIVE,
    HESITANT,
    MISSED_GAP,
    DANGEROUS,
    CRASHED,
    NONE
}
