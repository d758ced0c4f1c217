/*
 * Renders one lazy-list row by index, choosing a card by kind. With kind 0, items must be
 * QuizCategory values and state a MutableState<String?> holding the selected id. With any other
 * kind, items must be Question values and state a BookmarkedViewModel. Each card's click handler
 * is a QuizClickAction built with the same kind.
 */
package app.quiz.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bookmarks.BookmarkedQuestionCard
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel

class LazyItemContent(
    private val kind: Int,
    private val items: List<Any>,
    private val state: Any,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                val category = items.get(index) as QuizCategory
                @Suppress("UNCHECKED_CAST")
                val isSelected = category.id == (state as MutableState<String?>).value
                // The handler is remembered with the category as key, so a row keeps one action
                // object until its category changes.
                val onAction = remember(category) { QuizClickAction(0, category, state) }
                CategoryCard(category, isSelected, onAction)
            }
            else -> {
                val question = items.get(index) as Question
                val onRemove = remember((state as BookmarkedViewModel), question) { QuizClickAction(1, state, question) }
                BookmarkedQuestionCard(question, onRemove)
            }
        }
    }
}
