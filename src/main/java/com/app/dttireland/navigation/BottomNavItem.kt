package com.app.dttireland.navigation

import androidx.annotation.StringRes
import com.app.dttireland.R
import app.navigation.CategoriesRoute
import app.navigation.ExamModeRoute
import app.navigation.HomeRoute
import app.navigation.ProfileRoute
import app.navigation.ProgressRoute
import app.navigation.Route

/**
 * Pairs each bottom-bar destination with its label. Declaration order sets the ordinals and the
 * order of entries.
 */
enum class BottomNavItem(val screen: Route, @param:StringRes val labelRes: Int) {
    HOME(HomeRoute, R.string.nav_home),
    PRACTICE(CategoriesRoute, R.string.nav_practice),
    EXAM(ExamModeRoute, R.string.nav_exam),
    PROGRESS(ProgressRoute, R.string.nav_progress),
    PROFILE(ProfileRoute, R.string.nav_profile),
}
