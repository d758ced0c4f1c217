/*
 * Builds lazy-list content from two kinds of data: rows of scenario cards and a list of mistake
 * cards. Each inner list of scenario items becomes one row, and variant picks which tap action
 * every card in that row runs. Each mistake becomes a card whose two callbacks either hand that
 * mistake to the caller or ask the view model to remove it.
 */
package app.ui.scenario

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.mistakes.MistakeItem
import app.ui.mistakes.StaggeredMistakeCard
import com.app.dttireland.ui.mistakes.MistakesViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel

// One row of up to two cards per list item; variant selects the tap handler used for the cards.
fun LazyListScope.ScenarioItemContent(
    items: ArrayList<List<ScenarioMapItem>>,
    viewModel: ScenarioMapViewModel,
    onAction: (ScenarioAction) -> Unit,
    variant: Int,
) {
    // Each inner list becomes exactly one list item, so an inner list longer than two still shares
    // a single row.
    items(items) { pair ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            pair.forEach { item ->
                val onClick: () -> Unit = when (variant) {
                    // Wrapping the call in a lambda means it runs only on tap, not during
                    // composition.
                    0 -> { { item.nextScenarioTapAction(viewModel, onAction) } }

                    1 -> { { item.previousScenarioTapAction(viewModel, onAction) } }

                    else -> { { item.itemTapAction(viewModel, onAction) } }
                }
                // Equal weights split the row evenly, so two cards each take half.
                ScenarioCard(item, onClick, Modifier.weight(1f))
            }

            // Keeps a lone card at half width.
            if (pair.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}

fun LazyListScope.MistakeItemsContent(
    mistakes: List<MistakeItem>,
    onMistakeClick: (MistakeItem) -> Unit,
    viewModel: MistakesViewModel,
) {
    // The card gets both the zero-based index and index + 1, so the third mistake passes 2 and 3.
    itemsIndexed(mistakes) { index, mistake ->
        StaggeredMistakeCard(
            index,
            index + 1,
            mistake.question,
            mistake.answer,
            { onMistakeClick(mistake) },
            { viewModel.removeMistake(mistake) },
        )
    }
}
