/*
 * Letter grades for overall driving performance, each with its display label.
 */
package com.app.dttireland.ui.scenario

enum class DrivingGrade(val label: String) {
    A_PLUS   ("A+"),
    A        ("A"),
    B        ("B"),
    C        ("C"),
    DEVELOPING("Developing"),
    NONE     ("—"),
}
