/*
 * Draws the app's bottom navigation bar from the BottomNavItem entries. It reads the current route
 * from the NavController back stack as state, so the selection follows navigation. Each item shows
 * an outlined or filled icon, and a bold or medium label, depending on whether it is selected. A
 * tap gives haptic feedback and, for another tab, navigates with popping and state saving, so each
 * tab comes back with its saved state.
 */
package app.ui.celebration

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.outlined.Assignment
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.app.dttireland.navigation.BottomNavItem

/**
 * The bottom navigation bar: one item per BottomNavItem, selected when the current destination's
 * route equals the item's route.
 */
@Composable
fun DttBottomBar(navController: NavController) {
    // Collected as State, so the bar recomposes whenever the back stack changes.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null while no destination is on the stack, in which case no item is selected.
    val selectedRoute = backStackEntry?.destination?.route
    val haptic = LocalHapticFeedback.current
    NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainer) {
        // Items appear in the enum's declaration order.
        for (item in BottomNavItem.entries) {
            // Selection is an exact string match against the item's route.
            val selected = selectedRoute == item.screen.route
            // (outlined, filled)
            val icons = when (item) {
                BottomNavItem.HOME -> Icons.Outlined.Home to Icons.Filled.Home
                BottomNavItem.PRACTICE -> Icons.AutoMirrored.Outlined.MenuBook to Icons.AutoMirrored.Filled.MenuBook
                BottomNavItem.EXAM -> Icons.AutoMirrored.Outlined.Assignment to Icons.AutoMirrored.Filled.Assignment
                BottomNavItem.PROGRESS -> Icons.Outlined.Analytics to Icons.Filled.Analytics
                BottomNavItem.PROFILE -> Icons.Outlined.Person to Icons.Filled.Person
            }
            val label = stringResource(item.labelRes)
            NavigationBarItem(
                selected = selected,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // Tapping the current tab does nothing. Other tabs pop back to the graph's
                    // start destination, saving the tabs' state, and reuse a copy on top.
                    if (!selected) {
                        navController.navigate(item.screen.route) {
                            // Popping to the start destination on each switch keeps the back stack
                            // from growing as tabs are changed.
                            popUpTo(navController.graph.startDestinationId) { saveState = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = {
                    Icon(if (selected) icons.second else icons.first, contentDescription = null)
                },
                label = {
                    Text(label, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.secondaryContainer,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}
