/*
 * Finds the BackPressedOwner for the current composition. It tries a provided composition local
 * first, then tags on the view and its ancestors, then the chain of wrapped contexts.
 */
package app.backgesture

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.activity.BackPressedOwner
import app.common.viewTreeParent
import com.app.dttireland.R

// Resolves the owner from the composition local, then from the view tree, then from the context chain.
internal val currentBackPressedOwner: BackPressedOwner?
    @Composable
    get() {
        return localBackPressedOwner.current
            ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()
            ?: LocalContext.current.findOwner()
    }

internal val localBackPressedOwner: ProvidableCompositionLocal<BackPressedOwner?> =
    compositionLocalOf { null }

/**
 * Walks upward from this view through viewTreeParent and stops at the first parent that is not a
 * View. It returns the first tag under the dispatcher-owner id that is a BackPressedOwner.
 */
private fun android.view.View.findViewTreeOnBackPressedDispatcherOwner():
        BackPressedOwner? = generateSequence(this) {
    viewTreeParent(it) as? android.view.View
}
    .mapNotNull { it.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) }
    .mapNotNull { it as? BackPressedOwner }
    .firstOrNull()

private fun Context.findOwner(): BackPressedOwner? {
    var tempContext: Context? = this
    // Only ContextWrapper instances are checked, so the innermost base context that is not a
    // wrapper is never tested; the result is null when no wrapper matches.
    while (tempContext is ContextWrapper) {
        if (tempContext is BackPressedOwner) {
            return tempContext
        }
        tempContext = tempContext.baseContext
    }
    return null
}
