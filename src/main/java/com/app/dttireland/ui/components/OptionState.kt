/*
 * Enumerates four option states: unselected, selected, correct and incorrect.
 */
package com.app.dttireland.ui.components

enum class OptionState {
    UNSELECTED,
    SELECTED,
    CORRECT,
    INCORRECT
}
