/*
 * Holds a composition local for a BackPressedOwner that stays null until a provider supplies one.
 */
package app.backgesture

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.activity.BackPressedOwner

internal object BackHandlerLocals {

    val localBackPressedDispatcher: ProvidableCompositionLocal<BackPressedOwner?> =
        compositionLocalOf { null }
}
