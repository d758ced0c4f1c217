package app.quiz.ui

import app.actor.ScenarioCatalog
import app.data.repository.FirebaseScenarioRepository
import com.app.dttireland.data.model.DifficultyConfig
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.ScenarioDefinition
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.ui.quiz.QuizViewModel
import com.app.dttireland.ui.scenario.ScenarioPhase
import com.app.dttireland.ui.scenario.ScenarioViewModel
import com.google.firebase.analytics.ParametersBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

/**
 * Starts a quiz session for a category:
 *
 *   1. Set isLoading = true and reset the per-session fields
 *   2. Fetch language preference
 *   3. Load the questions with an 8-second timeout
 *   4. Apply loaded questions to UI state
 *   5. Log analytics + set crash custom key
 *   6. Load per-question option statistics
 *
 * If loading fails, the error is recorded and an error message is shown.
 */
suspend fun QuizViewModel.startCategorySession(sessionCategoryId: String) {
    // Every per-session field is cleared before loading, so answers, flags and timings from an
    // earlier session never mix into this one.
    _uiState.update { it.copy(isLoading = true, errorMessage = null, sessionCategoryId = sessionCategoryId,
        sessionAnswers = emptyList(), sessionStartTimeMs = System.currentTimeMillis(),
        isExamSession = false, missedQuestionIds = emptyList(), selectedOptions = emptyMap(),
        flaggedQuestionIds = emptySet(), answerTimesMs = emptyMap(), isReviewSession = false,
        isFinished = false, currentIndex = 0, score = 0) }
    // The 8000 ms timeout surfaces as an exception inside runCatching, so a slow load reaches
    // onFailure and shows the load error instead of spinning forever.
    val result = runCatching {
        val language = languageRepository.getLanguage()
        analytics.setUserLanguage(language)
        withTimeout(8000) {
            loadQuestions(sessionCategoryId, language)
        }
    }
    result.onSuccess { questions ->
        _uiState.update { it.copy(isLoading = false, questions = questions) }
        val params = ParametersBuilder()
        params.param("category_id", sessionCategoryId)
        analytics.firebaseAnalytics.logEvent("quiz_started", params.bundle)
        crashReporter.setCustomKey2("active_category", sessionCategoryId)
        loadStatsForQuestions(questions)
    }.onFailure { e ->
        crashReporter.recordException(e)
        _uiState.update { it.copy(isLoading = false, errorMessage = loadErrorMessage()) }
    }
}

/**
 * Start a review session from a pre-selected question list.
 */
suspend fun QuizViewModel.startSpacedReview(questions: List<Question>) {
    // The fixed category id "spaced_review" marks this session in state.
    _uiState.update { it.copy(isLoading = true, errorMessage = null, sessionCategoryId = "spaced_review",
        sessionAnswers = emptyList(), sessionStartTimeMs = System.currentTimeMillis(),
        isExamSession = false, missedQuestionIds = emptyList(), selectedOptions = emptyMap(),
        flaggedQuestionIds = emptySet(), answerTimesMs = emptyMap(), isReviewSession = true,
        isFinished = false, currentIndex = 0, score = 0) }
    val result = runCatching {
        val language = languageRepository.getLanguage()
        analytics.setUserLanguage(language)
        withTimeout(8000) { loadReviewQuestions(questions, language) }
    }
    result.onSuccess { loaded ->
        _uiState.update { it.copy(isLoading = false, questions = loaded) }
        crashReporter.setCustomKey2("session_type", "spaced_review")
        loadStatsForQuestions(loaded)
    }.onFailure { e ->
        crashReporter.recordException(e)
        _uiState.update { it.copy(isLoading = false, errorMessage = loadErrorMessage()) }
    }
}

/**
 * Start a scenario session.
 *
 * Sets the scenario definition, mastery, and current difficulty so the
 * scenario screen renders immediately in the INTRO phase.
 *
 * Reads the user's current difficulty level from mastery and resolves the
 * corresponding [DifficultyConfig] from the scenario definition.
 */
suspend fun ScenarioViewModel.startScenarioSession(scenario: ScenarioDefinition) {
    // A language lookup failure falls back to "en" so the scenario still starts, unlike quiz
    // sessions where it aborts the load.
    val language = try {
        languageRepository.getLanguage()
    } catch (_: Throwable) {
        "en"
    }
    analytics.setUserLanguage(language)
    crashReporter.setCustomKey2("session_type", "scenario")
    crashReporter.setCustomKey2("active_scenario", scenarioId)

    // This cast is outside any try, so a repository of another type throws here.
    val mastery = (scenarioRepository as FirebaseScenarioRepository).getMasteryOrDefault(scenarioId)

    // Resolve difficulty config from definition data.
    // Falls back to the first tier when the level has no matching entry.
    val difficultyLevel = mastery.currentDifficulty.coerceIn(1, scenario.difficultyLevels.size)
    // Worked example: currentDifficulty 5 with three levels gives level 3 and index 2;
    // currentDifficulty 0 gives level 1 and index 0.
    val difficultyConfig = scenario.difficultyLevels.getOrElse(difficultyLevel.minus(1)) {
        scenario.difficultyLevels.firstOrNull()
    }

    // Practice mode is decided from whether every catalogue scenario is past
    // LOCKED/UNLOCKED; any failure while reading masteries leaves it off.
    val isPracticeMode = try {
        // This cast is inside the try, so a failure here just leaves practice mode off.
        val masteries: List<ScenarioMastery> = (scenarioRepository as FirebaseScenarioRepository)
            .getMasteryCollection().first()
        val masteryById = masteries.associateBy { it.scenarioId }
        val allScenarios = ScenarioCatalog.getAllScenarios()
        val allScenariosMastered = allScenarios.all { s ->
            val m = masteryById[s.id]
            // A scenario with no mastery record counts as UNLOCKED, so any missing record keeps
            // allScenariosMastered false.
            val effective = m?.masteryLevelEnum ?: MasteryLevel.UNLOCKED
            effective != MasteryLevel.LOCKED &&
                effective != MasteryLevel.UNLOCKED
        }
        // Practice mode is on only when the catalogue's current pick for this mastery state is
        // this same scenario.
        ScenarioCatalog.currentScenarioId(allScenariosMastered, false) == scenarioId
    } catch (_: Exception) {
        false
    }

    _uiState.update {
        it.copy(
            currentPhase = ScenarioPhase.INTRO,
            scenario = scenario,
            mastery = mastery,
            currentDifficultyLevel = difficultyLevel,
            currentDifficultyConfig = difficultyConfig,
            isPracticeMode = isPracticeMode
        )
    }
}
