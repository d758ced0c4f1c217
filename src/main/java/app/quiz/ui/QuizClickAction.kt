/*
 * Turns a click handler into a plain object whose kind picks both the action and the casts applied
 * to target and argument. Kind 0 toggles a category id in a selected-id state, 1 removes a
 * bookmark, and 2 passes a mistake's category id to a callback. Any other kind dismisses a mistake
 * by question id.
 */
package app.quiz.ui

import androidx.compose.runtime.MutableState
import app.ui.mistakes.MistakeItem
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel
import com.app.dttireland.ui.mistakes.MistakesViewModel

class QuizClickAction(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Selecting the already selected category clears the selection
                @Suppress("UNCHECKED_CAST")
                val selectedId = argument as MutableState<String?>
                // For example, with value "a", invoking for category "a" sets null, while category
                // "b" sets "b".
                selectedId.value =
                    if (selectedId.value == (target as QuizCategory).id) {
                        null
                    } else {
                        (target as QuizCategory).id
                    }
            }
            1 -> (target as BookmarkedViewModel).removeBookmark((argument as Question).id)
            // Only the cast of target to a function type needs the unchecked suppression, because
            // the argument cast is checked at runtime.
            @Suppress("UNCHECKED_CAST")
            2 -> (target as (String) -> Unit).invoke((argument as MistakeItem).categoryId)
            else -> (target as MistakesViewModel).dismissMistake((argument as MistakeItem).questionId)
        }
    }
}
