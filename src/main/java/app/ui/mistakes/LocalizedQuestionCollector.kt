/*
 * Turns each emitted list of questions into mistake rows for the downstream collector, localizing
 * every question to the given language and taking its category title from the view model's
 * category titles.
 */
package app.ui.mistakes

import com.app.dttireland.data.model.Question
import app.util.QuizHelpers
import com.app.dttireland.ui.mistakes.MistakesViewModel
import kotlinx.coroutines.flow.FlowCollector

class LocalizedQuestionCollector(
    private val downstream: FlowCollector<List<MistakeItem>>,
    private val viewModel: MistakesViewModel,
    private val languageCode: String
) : FlowCollector<List<Question>> {

    override suspend fun emit(value: List<Question>) {
        val allCategories = viewModel.categoryTitles
        val items = value.map { question ->
            val localizedQuestion =
                QuizHelpers.localizeQuestion(question, languageCode)
            MistakeItem(
                questionId = localizedQuestion.id,
                categoryId = localizedQuestion.categoryId,
                categoryTitle = allCategories[localizedQuestion.categoryId]
                    ?: localizedQuestion.categoryId.replace("_", " ")
                        .replaceFirstChar { it.uppercaseChar() },
                questionText = localizedQuestion.text
            )
        }
        downstream.emit(items)
    }
}
