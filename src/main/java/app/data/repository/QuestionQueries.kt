package app.data.repository

import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuizCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/** Id of the category that holds the mock exam rather than practice questions. */
internal const val MOCK_EXAM_CATEGORY_ID = "mock_exam"

/** Every question in the questions collection; documents toQuestion rejects are dropped. */
internal suspend fun FirebaseQuizRepository.loadAllQuestions(): List<Question> =
    firestore.collection("questions").get().await().documents.mapNotNull { toQuestion(it) }

/** The questions of one category, read once. */
internal fun FirebaseQuizRepository.categoryQuestionsFlow(categoryId: String): Flow<List<Question>> = flow {
    emit(
        firestore.collection("questions").whereEqualTo("categoryId", categoryId).get().await()
            .documents.mapNotNull { toQuestion(it) }
    )
}

/** The practice categories: every category but the mock exam's, which has no progress of its own. */
internal fun List<QuizCategory>.practiceCategories(): List<QuizCategory> = filter { it.id != MOCK_EXAM_CATEGORY_ID }

/** The current categories, without the mock exam's. */
internal suspend fun FirebaseQuizRepository.categoriesExceptMock(): List<QuizCategory> =
    categoriesFlow().first().practiceCategories()
