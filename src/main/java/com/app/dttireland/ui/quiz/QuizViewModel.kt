package com.app.dttireland.ui.quiz

import app.ads.rewarded.RewardedAdManager
import analytics.AnalyticsTracker
import analytics.CrashReporter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.EntitlementManager
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.QuestionStats
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import app.progress2.CategoryScore
import app.progress2.ProgressState
import progress.REVIEW_INTERVALS_DAYS
import app.progress2.WrongAnswer
import app.quiz.ui.QuizUiState
import app.quiz.ui.persistSessionResults
import app.rating.AppRatingManager
import remoteconfig.RemoteConfigRepository
import app.data.repository.QuizRepository
import app.data.repository.RepositoryMarker
import app.data.repository.UserRepository

/**
 * ViewModel for the quiz, review, and exam flows.
 */
@HiltViewModel
class QuizViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    val quizRepository: QuizRepository,
    val userRepository: UserRepository,
    private val sessionCache: ProgressState,
    val analytics: AnalyticsTracker,
    val crashReporter: CrashReporter,
    private val languageRepository: RepositoryMarker,
    val remoteConfig: RemoteConfigRepository,
    val adsManager: RewardedAdManager,
    val appRatingManager: AppRatingManager,
    private val entitlementManager: EntitlementManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(QuizUiState())
    val uiState: StateFlow<QuizUiState> = _uiState.asStateFlow()

    private var timerJob: Job? = null

    /** Counts correct answers against the total number of questions for every category. */
    fun buildFullCategoryBreakdown(questions: List<Question>, correctIds: List<String>): Map<String, CategoryScore> {
        // A set makes lookups fast and counts a repeated id only once. A category with no correct
        // answers still appears, with a score of 0.
        val correctSet = correctIds.toSet()
        // For example, 3 questions in one category with 1 of them correct gives CategoryScore(1,
        // 3).
        return questions.groupBy { it.categoryId }.mapValues { (_, categoryQuestions) ->
            CategoryScore(categoryQuestions.count { it.id in correctSet }, categoryQuestions.size)
        }
    }

    /** Returns a user-facing error message distinguishing "no connection" from "no cached data". */
    fun loadErrorMessage(): String {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, so the check is false and an offline
        // message is chosen.
        val hasNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val isPremium = entitlementManager.isPremium.value
        // Connectivity is checked first, so premium users who are online get the generic
        // load-failure message.
        return when {
            hasNetwork -> appContext.getString(R.string.error_questions_load_failed)
            isPremium  -> appContext.getString(R.string.error_offline_premium_no_cache)
            else       -> appContext.getString(R.string.error_offline_no_cache)
        }
    }

    /** Cancels any running timer, stores the session's wrong answers and category breakdown, and marks it finished. */
    fun forceFinishExam() {
        // The timer is cancelled first so that a pending tick cannot update the state after the
        // session is finished.
        timerJob?.cancel()
        timerJob = null
        val s = _uiState.value
        val answeredQuestions = s.questions
        // A wrong answer is dropped if its question is no longer in the list or no chosen option
        // was recorded for it.
        sessionCache.setProgress(s.wrongAnswerIds.mapNotNull { id ->
            val q = answeredQuestions.find { it.id == id } ?: return@mapNotNull null
            WrongAnswer(q, s.wrongAnswerMap[id] ?: return@mapNotNull null)
        })
        sessionCache.setActivity(buildFullCategoryBreakdown(answeredQuestions, s.sessionCorrectIds))
        _uiState.update { it.copy(isFinished = true) }
        persistSessionResults()
    }

    fun loadStatsForQuestions(questions: List<Question>) {
        viewModelScope.launch {
            userRepository.getAllQuestionStats().first()
            userRepository.flaggedQuestionIds.first()
        }
    }

    /**
     * Toggles the flag on the current question.
     * The change is reverted if persisting it fails.
     */
    fun flagCurrentQuestion() {
        val s = _uiState.value
        val q = s.currentQuestion ?: return
        val nowFlagged = q.id !in s.flaggedInSession
        val previousFlagged = s.flaggedInSession
        // The flag changes in the UI at once, and the previous set is kept so that a failed save
        // can restore it.
        _uiState.update {
            it.copy(flaggedInSession = if (nowFlagged) it.flaggedInSession + q.id else it.flaggedInSession - q.id)
        }
        viewModelScope.launch {
            try {
                userRepository.setFlagged(q.id, nowFlagged, quizRepository)
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to if (nowFlagged) "flag_question" else "unflag_question", "question_id" to q.id))
                // Revert on persistence failure
                _uiState.update { it.copy(flaggedInSession = previousFlagged) }
            }
        }
    }

    /** Starts the session the route names: "exam", "spaced_review" or a category id. */
    fun start(categoryId: String) {
        when (categoryId) {
            "exam" -> loadExam()
            "spaced_review" -> loadReview()
            else -> loadCategory(categoryId)
        }
    }

    /** Starts a standard practice session for a category. Cancels any running exam timer. */
    fun loadCategory(categoryId: String) {
        timerJob?.cancel()
        timerJob = null
        viewModelScope.launch {
            try {
                val allQuestions = quizRepository.loadQuestions()
                    .filter { it.categoryId == categoryId }
                    .ifEmpty { quizRepository.loadQuestions() }
                val statsMap: Map<String, QuestionStats> = userRepository.getAllQuestionStats().first()
                val flagged = userRepository.flaggedQuestionIds.first()
                val selected = allQuestions.map { q ->
                    val stats = statsMap[q.id] ?: QuestionStats(q.id)
                    q.copy(stats = stats, isFlagged = q.id in flagged)
                }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        questions = selected,
                        flaggedInSession = selected.filter { q -> q.isFlagged }.map { q -> q.id }.toSet(),
                        currentIndex = 0,
                        score = 0,
                        sessionCorrectIds = emptyList(),
                        wrongAnswerIds = emptyList(),
                        wrongAnswerMap = emptyMap(),
                        sessionStartTimeMs = System.currentTimeMillis(),
                        errorMessage = null,
                        sessionCategoryId = categoryId,
                        isReviewSession = false,
                        isFinished = false,
                        isExamSession = false,
                    )
                }
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to "load_category", "category_id" to categoryId))
                _uiState.update { it.copy(isLoading = false, errorMessage = loadErrorMessage()) }
            }
        }
    }

    /** Loads all questions for an exam session and starts the exam timer. */
    fun loadExam() {
        viewModelScope.launch {
            try {
                // A mock exam is 40 questions drawn at random from the whole bank.
                val allQuestions = quizRepository.loadQuestions().shuffled().take(EXAM_QUESTION_COUNT)
                val statsMap: Map<String, QuestionStats> = userRepository.getAllQuestionStats().first()
                val flagged = userRepository.flaggedQuestionIds.first()
                val selected = allQuestions.map { q ->
                    val stats = statsMap[q.id] ?: QuestionStats(q.id)
                    q.copy(stats = stats, isFlagged = q.id in flagged)
                }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        questions = selected,
                        flaggedInSession = selected.filter { q -> q.isFlagged }.map { q -> q.id }.toSet(),
                        currentIndex = 0,
                        score = 0,
                        sessionCorrectIds = emptyList(),
                        wrongAnswerIds = emptyList(),
                        wrongAnswerMap = emptyMap(),
                        sessionStartTimeMs = System.currentTimeMillis(),
                        errorMessage = null,
                        isReviewSession = false,
                        isFinished = false,
                        isExamSession = true,
                        remainingSeconds = EXAM_DURATION_SECONDS,
                        showTimerWarning = false,
                        lifelineUsed = false,
                    )
                }
                // The timer starts only after the state says this is an exam, and it cancels any
                // timer that is already running.
                startExamTimer()
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to "start_exam"))
                _uiState.update { it.copy(isLoading = false, errorMessage = loadErrorMessage()) }
            }
        }
    }

    /**
     * Start the countdown timer for an exam session: one tick a second on remainingSeconds, a
     * warning when 15 and 5 minutes remain, and the exam finished when it reaches 0.
     * Cancels any previous timer.
     */
    fun startExamTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (true) {
                delay(1_000L)
                val current = _uiState.value
                // The loop stops once the exam is finished or the session is no longer an exam, so
                // stale ticks never change a later session.
                if (!current.isExamSession || current.isFinished) return@launch
                val next = (current.remainingSeconds - 1).coerceAtLeast(0)
                when {
                    // At zero the state shows 0 and the exam is finished as it stands.
                    next == 0 -> {
                        _uiState.update { it.copy(remainingSeconds = 0) }
                        forceFinishExam()
                        return@launch
                    }
                    // The warning shows when exactly 15 or 5 minutes remain.
                    next == 5 * 60 || next == 15 * 60 -> {
                        _uiState.update { it.copy(remainingSeconds = next, showTimerWarning = true) }
                    }
                    else -> {
                        _uiState.update { it.copy(remainingSeconds = next) }
                    }
                }
            }
        }
    }

    /** Dismiss the timer warning dialog without changing timer state. */
    fun dismissTimerWarning() {
        _uiState.update { it.copy(showTimerWarning = false) }
    }

    /** Re-evaluates lifeline availability while an exam lifeline is still unused. */
    private fun checkLifelineAvailability() {
        val s = _uiState.value
        // Nothing is looked up once the lifeline is spent or outside exams, so the availability
        // from before stays as it was.
        if (!s.isExamSession || s.lifelineUsed) return
        viewModelScope.launch {
            val freeRemaining = remoteConfig.remoteConfig.getLong(Defaults.FREE_LIFELINES_KEY)
            // A positive remote-config count offers the ad option while a rewarded ad can play
            // (never for premium users). Otherwise the lifeline is unavailable.
            if (freeRemaining > 0 && adsManager.isAdAvailable()) {
                _uiState.update { it.copy(lifelineAvailability = LifelineAvailability.WatchAd, showLifelineChip = true) }
            } else {
                _uiState.update { it.copy(lifelineAvailability = LifelineAvailability.Unavailable, showLifelineChip = false) }
            }
        }
    }

    /**
     * Submits the answer for the current question.
     * Ignored once the answer is revealed or locked; in exam sessions the answer is locked instead of revealed.
     * Updates the question's spaced-repetition stats.
     */
    fun selectAnswer(optionId: String) {
        val s = _uiState.value
        // Once an answer is revealed (practice) or locked (exam), further taps are ignored, so the
        // score and stats change at most once per question.
        if (s.isAnswerRevealed || s.examAnswerSelected) return
        val q = s.currentQuestion ?: return
        val isCorrect = q.correctOptionId == optionId
        val revealNow = !s.isExamSession
        val stats = s.questionStats[q.id] ?: q.stats ?: QuestionStats(q.id)
        val today = LocalDate.now().toString()
        val todayDate = LocalDate.parse(today)
        val updatedStats = if (isCorrect) {
            // Step up to the next review interval, staying on the last one once reached.
            val intervals = REVIEW_INTERVALS_DAYS
            // An interval that is not in the list (index -1) jumps straight to the last interval,
            // as does the last one itself. For a list such as 1, 3, 7, an interval of 3 becomes 7
            // and 7 stays 7.
            val index = intervals.indexOf(stats.intervalDays)
            val nextInterval = if (index != -1 && index != intervals.size - 1) intervals[index + 1] else intervals.last()
            stats.copy(
                attemptCount = stats.attemptCount + 1,
                lastAttemptDate = today,
                nextReviewDate = todayDate.plusDays(nextInterval.toLong()).toString(),
                intervalDays = nextInterval,
            )
        } else {
            // A wrong answer always drops the question back to a one-day interval, whatever
            // interval it had reached.
            stats.copy(
                attemptCount = stats.attemptCount + 1,
                wrongCount = stats.wrongCount + 1,
                lastAttemptDate = today,
                nextReviewDate = todayDate.plusDays(1L).toString(),
                intervalDays = 1,
            )
        }
        _uiState.update {
            it.copy(
                selectedOptionId = optionId,
                isAnswerRevealed = revealNow,
                score = if (isCorrect) it.score + 1 else it.score,
                sessionCorrectIds = if (isCorrect) it.sessionCorrectIds + q.id else it.sessionCorrectIds,
                wrongAnswerIds = if (!isCorrect) it.wrongAnswerIds + q.id else it.wrongAnswerIds,
                wrongAnswerMap = if (!isCorrect) it.wrongAnswerMap + (q.id to optionId) else it.wrongAnswerMap,
                questionStats = it.questionStats + (q.id to updatedStats),
                examAnswerSelected = s.isExamSession,
            )
        }
        if (!isCorrect) {
            viewModelScope.launch {
                userRepository.addWrongAnswer(q.id)
            }
        }
        // Stats are saved for correct and wrong answers alike, in a separate coroutine from the
        // wrong-answer record.
        viewModelScope.launch {
            userRepository.saveQuestionStats(updatedStats)
        }
    }

    /** Starts a review session from the questions held in the session cache. */
    fun loadReview() {
        timerJob?.cancel()
        timerJob = null
        @Suppress("UNCHECKED_CAST")
        val cached = sessionCache.streak.value as List<Question>
        viewModelScope.launch {
            try {
                // The home screen may have prepared the due questions; otherwise they are looked
                // up here.
                val flagged = cached.ifEmpty { loadDueQuestions() }
                // With nothing due, only the loading flag and the error change, and the previous
                // questions stay in place.
                if (flagged.isEmpty()) {
                    _uiState.update { it.copy(isLoading = false, errorMessage = appContext.getString(R.string.review_no_questions_error)) }
                    return@launch
                }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        questions = flagged,
                        currentIndex = 0,
                        score = 0,
                        sessionCorrectIds = emptyList(),
                        wrongAnswerIds = emptyList(),
                        wrongAnswerMap = emptyMap(),
                        sessionStartTimeMs = System.currentTimeMillis(),
                        errorMessage = null,
                        isFinished = false,
                        isReviewSession = true,
                        isExamSession = false,
                        lifelineUsed = true,
                    )
                }
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to "start_review"))
                _uiState.update { it.copy(isLoading = false, errorMessage = loadErrorMessage()) }
            }
        }
    }

    /** Questions whose spaced-repetition review falls due today or earlier, with their stats. */
    private suspend fun loadDueQuestions(): List<Question> {
        val due = userRepository.getDueQuestionStats(LocalDate.now().toString(), SPACED_REVIEW_LIMIT)
            .associateBy { it.questionId }
        if (due.isEmpty()) return emptyList()
        return quizRepository.loadQuestions().filter { it.id in due }.map { it.copy(stats = due[it.id]) }
    }

    /**
     * Advances to the next question, or finalises the session if this was the last one.
     * At finish: stores wrong answers (and for exams the category breakdown) and persists the session results.
     */
    fun nextQuestion() {
        val s = _uiState.value
        // This also holds for an empty question list (index 0 >= -1), so such a session finishes
        // at once.
        if (s.currentIndex >= s.questions.size - 1) {
            timerJob?.cancel()
            timerJob = null
            val answeredQuestions = s.questions
            sessionCache.setProgress(s.wrongAnswerIds.mapNotNull { id ->
                val question = answeredQuestions.find { it.id == id } ?: return@mapNotNull null
                WrongAnswer(question, s.wrongAnswerMap[id] ?: return@mapNotNull null)
            })
            // Unlike forceFinishExam, the category breakdown is stored only for exams.
            if (s.isExamSession) {
                sessionCache.setActivity(buildFullCategoryBreakdown(answeredQuestions, s.sessionCorrectIds))
            }
            _uiState.update { it.copy(isFinished = true) }
            persistSessionResults()
        } else {
            _uiState.update {
                it.copy(
                    currentIndex = it.currentIndex + 1,
                    selectedOptionId = null,
                    isAnswerRevealed = false,
                    examAnswerSelected = false,
                )
            }
            checkLifelineAvailability()
        }
    }

    /** Persists the finished session's results in the background. */
    private fun persistSessionResults() {
        // The state is read once, before the coroutine starts, so later changes to the state do
        // not alter what is saved. The time spent is measured at the moment of this call.
        val s = _uiState.value
        val correctIds             = s.sessionCorrectIds
        val timeSpentSec           = ((System.currentTimeMillis() - s.sessionStartTimeMs) / 1000).toInt()

        // The finished quiz leaves the back stack when its result opens, so the save is not
        // cancelled with this view model.
        viewModelScope.launch(NonCancellable) {
            try {
                // Progress, XP, analytics and, for an exam, its result and the EXAM_PASS rating
                // trigger.
                persistSessionResults(s, s.questions.filter { it.id in correctIds }, timeSpentSec)
                // Review sessions record no last result. It is written after the progress, which
                // writes back the last quiz date it read.
                if (!s.isReviewSession) {
                    userRepository.updateLastResult(s.score, timeSpentSec)
                }
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to "save_session_results"))
            } finally {
                // This runs in finally, so the rating prompt can still appear when saving fails.
                // A passed exam was already prompted by its EXAM_PASS trigger.
                if (!s.isReviewSession && !(s.isExamSession && s.score >= (s.questions.size * examPassThreshold()).toInt())) {
                    // The prompt needs more than 4 questions and over half of them correct: 3 of 5
                    // (0.6) qualifies, while 2 of 4 never does.
                    if (s.questions.size > 4 && correctIds.size.toFloat() / s.questions.size > 0.5f) {
                        appRatingManager.promptIfEligible(
                            currentQuizScore = correctIds.size,
                            totalQuizScore = s.questions.size,
                        )
                    }
                }
            }
        }
    }

    /** Exam pass mark as a fraction (Remote Config exam_pass_threshold_pct, 0.875 by default). */
    private fun examPassThreshold(): Double =
        remoteConfig.remoteConfig.getDouble("exam_pass_threshold_pct").takeIf { it > 0.0 } ?: 0.875

    /** Uses the lifeline on the current question if it is still unused and the answer is not revealed. */
    fun useLifeline() {
        val s = _uiState.value
        val q = s.currentQuestion ?: return
        if (s.lifelineUsed || s.isAnswerRevealed) return

        // Mark lifeline as used. It is the fifty-fifty: two wrong options leave this question.
        val fiftyFifty = q.copy(options = q.options - q.options.filter { it.id != q.correctOptionId }.shuffled().take(2).toSet())
        _uiState.update {
            it.copy(showLifelineChip = false, lifelineUsed = true, questions = it.questions.map { other -> if (other.id == q.id) fiftyFifty else other })
        }

        viewModelScope.launch {
            try {
                userRepository.setLastLifelineUsedMs(System.currentTimeMillis())
            } catch (e: Exception) {
                crashReporter.logCaughtException(e, mapOf("user_action" to "use_lifeline_persist", "question_id" to q.id))
            }
        }
    }

    /** Clears all quiz results and errors. Cancels any running exam timer. */
    fun reset() {
        timerJob?.cancel()
        timerJob = null
        // Replacing the state also clears the exam flag, so any tick that is still pending would
        // exit instead of updating the fresh state.
        _uiState.value = QuizUiState()
    }

    companion object {
        private const val TAG = "QuizViewModel"
        const val EXAM_QUESTION_COUNT = 40
        const val SPACED_REVIEW_LIMIT = 20
        // 45 minutes.
        const val EXAM_DURATION_SECONDS = 2_700
    }

}
