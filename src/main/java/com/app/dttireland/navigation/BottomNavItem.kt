/*
 * Pairs each bottom-bar destination's Route singleton with the string resource for its label,
 * declared in order from HOME to PROFILE.
 */
package com.app.dttireland.navigation

import androidx.annotation.StringRes
import com.app.dttireland.R
import app.navigation.Categories
import app.navigation.ExamMode
import app.navigation.Home
import app.navigation.Profile
import app.navigation.Progress
import app.navigation.Route

/**
 * labelRes holds a string resource ID, not text; the caller resolves it.
 */
enum class BottomNavItem(val screen: Route, @param:StringRes val labelRes: Int) {
    HOME(Home.INSTANCE, R.string.nav_home),
    PRACTICE(Categories.INSTANCE, R.string.nav_practice),
    EXAM(ExamMode.INSTANCE, R.string.nav_exam),
    PROGRESS(Progress.INSTANCE, R.string.nav_progress),
    PROFILE(Profile.INSTANCE, R.string.nav_profile),
}
