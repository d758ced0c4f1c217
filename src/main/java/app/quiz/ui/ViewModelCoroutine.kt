/*
 * Extension functions run three session-start flows: loading a timed exam quiz, gating a scenario
 * behind a rewarded ad, and gating an exam behind a daily count. Each first checks its inputs
 * (entitlement flow, remote config flag, DataStore values or the question load result). It then
 * either updates the view model's `_uiState` or calls the success callback it was given. The gates
 * call their callback only on a path that passes.
 */
package app.quiz.ui

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import remoteconfig.RemoteConfigFetcher
import app.util.logException
import com.app.dttireland.ui.exam.ExamViewModel
import com.app.dttireland.ui.quiz.QuizViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import com.google.firebase.analytics.ParametersBuilder
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

// ── QuizViewModel ─────────────────────────────────────────────────────────────

internal suspend fun QuizViewModel.startQuiz() {
    // All per-session fields are reset before the load starts, so a retry never shows answers,
    // flags or results from an earlier attempt.
    _uiState.update {
        it.copy(
            isLoading         = true,
            errorMessage      = null,
            sessionCategoryId = "",
            answeredIds       = emptyList(),
            startTimeMillis   = System.currentTimeMillis(),
            isExamSession     = true,                        // exam mode: single timer, no per-question reveal
            examTimeLimit     = 2700,
            isFinished        = false,
            results           = emptyList(),
            selectedAnswers   = emptyMap(),
            flaggedIds        = emptySet(),
            revealedAnswers   = emptyMap(),
            showResults       = false,
        )
    }

    // `runCatching` also catches the timeout thrown by `withTimeout`, so a slow load ends in
    // `onFailure` with an error message instead of an endless spinner.
    runCatching {
        val language = languageRepository.getLanguage()
        analytics.language = language

        // Safety Net 1: Enforce a 8-second maximum wait for questions.
        withTimeout(8_000L) {
            questionRepository.loadQuestions(language = language)
        }
    }.onSuccess { questions ->
        _uiState.update {
            it.copy(
                isLoading = false,
                questions = questions,
            )
        }
        analytics.firebaseAnalytics.logEvent("exam_started", null)
        crashReporter.setCustomKey2("session_type", "exam")
        // The timer starts only after the questions are in state, so it never runs against an
        // empty quiz.
        startExamTimer()
    }.onFailure { e ->
        crashReporter.recordException(e)
        _uiState.update {
            it.copy(
                isLoading    = false,
                errorMessage = loadErrorMessage(),
            )
        }
    }
}

// ── ScenarioMapViewModel ──────────────────────────────────────────────────────

internal suspend fun ScenarioMapViewModel.scenarioAdGate(
    scenarioId: String,
    index: Int,
    onPass: (String) -> Unit,
) {
    // Entitled users pass at once, without touching remote config or DataStore.
    if (entitlementManager.isEntitled.first()) { onPass(scenarioId); return }
    if (!(remoteConfig as RemoteConfigFetcher).firebaseRemoteConfig.getBoolean("scenario_ad_required")) {
        onPass(scenarioId); return
    }

    // A missing key reads as 0. On a first visit the current time is never below it, so the ad
    // branch is taken.
    val grantedUntil = dataStore.data.first()[ScenarioMapViewModel.KEY_AD_GRANTED_UNTIL] ?: 0L
    if (System.currentTimeMillis() < grantedUntil) {
        onPass(scenarioId)   // still within the granted ad window
    } else {
        val params = ParametersBuilder()
        params.param("scenario_id", scenarioId)
        params.param("language", analyticsManager.language)
        analyticsManager.firebaseAnalytics.logEvent("scenario_ad_gate", params.bundle)
        // Ad readiness is captured once here, so the sheet knows whether to offer the ad.
        val ready = adsManager.canShow()
        _uiState.update {
            it.copy(
                showAdGateSheet    = true,
                pendingScenarioId  = scenarioId,
                pendingIndex       = index,
                adGateAdReady      = ready,
            )
        }
    }
}

// ── ExamViewModel ─────────────────────────────────────────────────────────────

internal suspend fun ExamViewModel.onStartExamRequested(onReady: () -> Unit) {
    if (entitlementManager.isEntitled.first()) {
        recordExamStart()
        onReady()
        return
    }

    // `allowed` is written only inside the edit lambda, so it stays false if the edit throws.
    val limit = dailyExamLimit()
    // Set inside the DataStore transaction when today's count is still below the limit.
    var allowed = false
    try {
        // The read and the increment share one DataStore edit. With a limit of 3, a stored count
        // of 2 becomes 3 and is allowed, while a count of 3 is left unchanged and denied.
        dataStore.edit { prefs ->
            val count = prefs[ExamViewModel.KEY_EXAM_COUNT] ?: 0
            if (count < limit) {
                prefs[ExamViewModel.KEY_EXAM_COUNT] = count + 1
                allowed = true
            }
        }
    } catch (e: Exception) {
        // A failed write is treated as a denial and falls through to the limit-hit path.
        Log.e("ExamViewModel", "onStartExamRequested: DataStore gate write failed — denying exam: ${e.message}", e)
        logException(e)
    }
    // Called whatever the edit's outcome, after the count may have changed.
    checkDailyLimit()

    if (allowed) {
        val today = LocalDate.now().toString()
        // The date is recorded in a separate coroutine, so `onReady` does not wait for it.
        viewModelScope.launch { recordExamDate(today) }
        onReady()
        return
    }

    val params = ParametersBuilder()
    params.param("language", analyticsManager.language)
    analyticsManager.firebaseAnalytics.logEvent("exam_limit_hit", params.bundle)
    // The first lambda runs after a reward and the second when no ad can be shown.
    adsManager.showRewarded(
        "extra_exam",
        { onExtraExamRewarded(onReady) },
        { onExtraExamAdUnavailable() },
    )
}
