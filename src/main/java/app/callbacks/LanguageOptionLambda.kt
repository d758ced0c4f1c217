/*
 * Serves three call shapes through one two-argument function, picked by mode. Mode 0 reads content
 * as a String label and p1 and p2 as the composer and change flags, then runs the label composable
 * with them. The other modes read p1 and p2 as an IntSize and Constraints and hand them to c or j,
 * together with the stored state and both flags, returning that result. A mode whose casts don't
 * match the arguments fails with ClassCastException.
 */
package app.callbacks

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.material3.c
import androidx.compose.material3.j
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

// mode 0 draws a language label, modes 1 and 2 forward size and constraints to the material3 helpers
internal class LanguageOptionLambda(
    private val content: Any?,
    private val selected: Boolean,
    private val rtl: Boolean,
    private val mode: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Reorders the arguments and fixes mode 2, so here content is always a
     * ModalWideNavigationRailState.
     */
    constructor(selected: Boolean, rtl: Boolean, content: ModalWideNavigationRailState) :
        this(content, selected, rtl, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                // A non-String content throws ClassCastException here.
                val label = content as String
                // With selected true the text uses the primary colour, otherwise onSurface. rtl
                // true gives TextDirection.Rtl. The text is bold either way.
                val labelText: @Composable () -> Unit = {
                    Text(
                        text = label,
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = (if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface),
                            fontWeight = FontWeight.Bold,
                            textDirection = (if (rtl) TextDirection.Rtl else TextDirection.Ltr),
                        )
                    )
                }
                // Run the composable content with the composer and change flags passed in
                @Suppress("UNCHECKED_CAST")
                (labelText as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                // Mode 0 always returns Unit.
                Unit
            }
            // Returns whatever c returns.
            1 -> {
                val size = p1 as IntSize
                val constraints = p2 as Constraints
                c(content as SwipeToDismissBoxState, selected, rtl, size, constraints)
            }
            else -> {
                // This branch covers mode 2 and any other value.
                val size = p1 as IntSize
                val constraints = p2 as Constraints
                j(selected, rtl, content as ModalWideNavigationRailState, size, constraints)
            }
        }
    }
}
