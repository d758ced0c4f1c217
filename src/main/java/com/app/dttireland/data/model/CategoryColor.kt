/*
 * Defines three fixed values; their declaration order gives them ordinals 0 to 2.
 */
package com.app.dttireland.data.model

enum class CategoryColor {
    PRIMARY, SECONDARY, TERTIARY
}
