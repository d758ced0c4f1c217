/*
 * Declares account sign-in and per-user progress operations. The sign-in, sign-up, password-reset
 * and email-verification calls return a Result, so callers check for success or failure.
 * sharedState, flaggedQuestionIds, observeUser and getAllQuestionStats are streams to observe; the
 * other methods are suspend reads and writes made once per call. Callers must reach flagging
 * through setFlagged, which takes the quiz repository as an argument.
 */
package app.data.repository

import com.app.dttireland.data.model.ExamResult
import com.app.dttireland.data.model.QuestionStats
import com.app.dttireland.data.model.User
import com.app.dttireland.data.model.UserProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The signed-in user's account and progress (users/{uid} and its subcollections). With no
 * signed-in user, writes do nothing and reads return defaults.
 */
interface UserRepository {
    /** The live users/{uid} document as progress; null while signed out. */
    val sharedState: SharedFlow<UserProgress?>

    /** Ids of the questions the user has flagged. */
    val flaggedQuestionIds: Flow<List<String>>

    /**
     * Each provider's token is passed in as a string and the outcome comes back as Result<Unit>.
     */
    suspend fun signInWithGoogle(idToken: String): Result<Unit>
    suspend fun signInWithFacebook(accessToken: String): Result<Unit>
    suspend fun emailSignIn(email: String, password: String): Result<Unit>
    suspend fun emailSignUp(email: String, password: String, displayName: String): Result<Unit>
    suspend fun sendPasswordReset(email: String): Result<Unit>
    suspend fun sendVerificationEmail(): Result<Unit>
    suspend fun isEmailVerified(): Result<Boolean>

    /**
     * displayName and email may be null, so implementations must accept accounts that lack them.
     */
    suspend fun bootstrapUserIfNeeded(userId: String, displayName: String?, email: String?)
    fun observeUser(uid: String): Flow<User?>
    suspend fun saveUser(user: User)

    suspend fun updateLastActiveDate(date: String)
    suspend fun saveExamResult(result: ExamResult)
    /**
     * The history comes back through onResult rather than as a return value.
     */
    suspend fun getExamHistory(onResult: (List<ExamResult>) -> Unit)
    suspend fun addXp(amount: Int)
    suspend fun applyExamXp(amount: Int)
    suspend fun recordDailyXpBonusClaimed(date: String)
    suspend fun updateLastResult(score: Int, timeSpentSec: Int)
    suspend fun setLastLifelineUsedMs(timeMs: Long)
    suspend fun updateProgress(progress: UserProgress)
    suspend fun markQuestionsAnswered(questionIds: List<String>)

    suspend fun setNotificationsEnabled(enabled: Boolean)
    suspend fun getNotificationsEnabled(): Boolean

    /**
     * The count is looked up for the given date string; recordExamDailyStart records a start for
     * that date.
     */
    suspend fun getExamDailyCount(date: String): Int
    suspend fun recordExamDailyStart(date: String)

    suspend fun saveQuestionStats(stats: QuestionStats)
    suspend fun getQuestionStatsByIds(ids: List<String>): Map<String, QuestionStats>
    /**
     * limit sets the greatest number of stats returned for the date.
     */
    suspend fun getDueQuestionStats(date: String, limit: Int): List<QuestionStats>
    fun getAllQuestionStats(): Flow<Map<String, QuestionStats>>

    /**
     * The quiz repository is passed in with each call rather than held by this interface.
     */
    suspend fun setFlagged(questionId: String, flagged: Boolean, quizRepository: QuizRepository)
    suspend fun addWrongAnswer(questionId: String)
    suspend fun dismissMistake(questionId: String)
    suspend fun unlockAchievement(achievementId: String)
    suspend fun evaluateAchievements()
}
