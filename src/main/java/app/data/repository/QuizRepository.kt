/*
 * Declares how quiz content is read and how question flags are written. Methods that return a Flow
 * are observed for their lists, while the suspend methods return one result per call.
 */
package app.data.repository

import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuizCategory
import kotlinx.coroutines.flow.Flow

/** Quiz content (categories, questions, question counts) and the user's question flags. */
interface QuizRepository {
    fun getCategories(): Flow<List<QuizCategory>>
    suspend fun getAllCategoriesExceptMock(): List<QuizCategory>
    suspend fun getQuestionCounts(): Map<String, Int>
    suspend fun loadQuestions(): List<Question>
    fun getQuestions(categoryId: String): Flow<List<Question>>
    fun getExamQuestions(): Flow<List<Question>>
    fun getFlaggedQuestions(): Flow<List<Question>>
    suspend fun setFlagged(questionId: String, flagged: Boolean)
}
