package com.app.dttireland.ui.exam

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.ads.rewarded.RewardedAdManager
import app.billing.BillingManager
import app.billing.EntitlementManager
import app.data.repository.UserRepository
import app.ui.exam.ExamUiState
import app.ui.exam.LoadPremiumPriceJob
import app.ui.exam.UserUpdateJob
import app.util.QuizHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import remoteconfig.RemoteConfigRepository

/**
 * Tracks exam history, premium state and the free daily exam limit.
 *
 * Example:
 * ```
 * val viewModel: ExamViewModel = hiltViewModel()
 * viewModel.refresh()
 * ```
 */
@HiltViewModel
class ExamViewModel @Inject constructor(
    val userRepository: UserRepository,
    val entitlementManager: EntitlementManager,
    val analyticsManager: AnalyticsTracker,
    private val remoteConfigRepository: RemoteConfigRepository,
    val dataStore: DataStore<Preferences>,
    val adsManager: RewardedAdManager,
    val billingManager: BillingManager,
) : ViewModel() {

    // ── Internal state ────────────────────────────────────────────────────────

    internal val _uiState = MutableStateFlow(
        ExamUiState(
            isLoading = true,
            recentResults = emptyList(),
            canStartExam = true,
            showPaywall = false,
            isPremium = false,
            livePrice = null,
        )
    )

    /**
     * Observable exam home UI state.
     *
     * Example:
     * ```
     * viewModel.uiState.collectAsStateWithLifecycle()
     * ```
     */
    val uiState: StateFlow<ExamUiState> = _uiState.asStateFlow()

    /**
     * Kept so that refresh() can cancel a running history load, leaving one load running at a
     * time.
     */
    private var loadExamJob: Job? = null

    companion object {
        private const val TAG = "ExamViewModel"
        private const val DAILY_EXAM_LIMIT_FALLBACK = 1

        val KEY_EXAM_DATE = stringPreferencesKey("daily_exam_date")
        val KEY_EXAM_COUNT = intPreferencesKey("daily_exam_count")
    }

    // ── Init ──────────────────────────────────────────────────────────────────

    init {
        // Each of these launches its own coroutine, so their UI-state updates can land in any
        // order. Each one copies only its own fields.
        loadExamHistory()
        observeEntitlement()
        loadLivePrice()

        syncDailyLimitFromFirestore()
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Reloads the exam history.
     *
     * Example:
     * ```
     * viewModel.refresh()
     * ```
     */
    fun refresh() {
        loadExamHistory()
    }


    /**
     * Updates [ExamUiState.canStartExam] from today's exam count and the daily limit.
     */
    suspend fun checkDailyLimit() {
        // With the fallback limit of 1, a count of 0 allows a start and a count of 1 blocks it.
        val canStart = getTodayExamCount() < dailyExamLimit()
        _uiState.update { it.copy(canStartExam = canStart) }
    }

    /** Daily exam limit from remote config, falling back to [DAILY_EXAM_LIMIT_FALLBACK] and never below 1. */
    fun dailyExamLimit(): Int =
        (remoteConfigRepository.remoteConfig
            .getLong("daily_exam_limit")
            .takeIf { it > 0L }
            ?.toInt()
            ?: DAILY_EXAM_LIMIT_FALLBACK)
            .coerceAtLeast(1)

    /**
     * Compares ISO local-date strings in the device's zone. A count stored on an earlier day reads
     * as 0 without being cleared, and a missing date or count also reads as 0.
     */
    suspend fun getTodayExamCount(): Int {
        val prefs = dataStore.data.first()
        val storedDate = prefs[KEY_EXAM_DATE] ?: ""
        val today = LocalDate.now().toString()
        return if (storedDate == today) prefs[KEY_EXAM_COUNT] ?: 0 else 0
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun loadExamHistory() {
        // Cancelling first stops repeated refresh() calls from stacking loads.
        loadExamJob?.cancel()
        loadExamJob = viewModelScope.launch {
            userRepository.getExamHistory { exams ->
                // Sort newest → oldest
                val sorted = exams.sortedByDescending { it.date }
                // Loading ends on the first delivered list, even when that list is empty.
                _uiState.update { it.copy(isLoading = false, recentResults = sorted) }
            }
        }
    }

    private fun loadLivePrice() {
        viewModelScope.launch {
            LoadPremiumPriceJob(this@ExamViewModel)()
        }
    }

    private fun observeEntitlement() {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime, so isPremium follows every emitted
            // entitlement.
            entitlementManager.entitlementFlow.collect { entitlement ->
                _uiState.update { it.copy(isPremium = entitlement.isActive) }
            }
        }
    }


    // ── Paywall ───────────────────────────────────────────────────────────────

    fun dismissPaywall() {
        _uiState.update { it.copy(showPaywall = false) }
    }

    fun openPaywall() {
        _uiState.update { it.copy(showPaywall = true) }
    }


    /**
     * Counts an exam started today: today's count goes up by one (a count stored on an earlier
     * day starts again from 0) and the date becomes today. Suspends until the write and the limit
     * check finish. A failed write is logged, and the limit check still runs.
     */
    suspend fun recordExamStart() {
        val today = LocalDate.now().toString()
        try {
            dataStore.edit { prefs ->
                val count = if (prefs[KEY_EXAM_DATE] == today) prefs[KEY_EXAM_COUNT] ?: 0 else 0
                prefs[KEY_EXAM_DATE] = today
                prefs[KEY_EXAM_COUNT] = count + 1
            }
        } catch (e: Exception) {
            Log.e(TAG, "recordExamStart: DataStore write failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
        // The remote update runs in its own coroutine, so the caller does not wait for it.
        viewModelScope.launch {
            userRepository.recordExamDailyStart(today)
        }
        checkDailyLimit()
    }

    /**
     * Aligns the stored daily exam state with the user's record and refreshes
     * [ExamUiState.canStartExam].
     */
    private fun syncDailyLimitFromFirestore() {
        viewModelScope.launch {
            try {
                // Without premium access the remote record is not read, and the local count alone
                // decides.
                if (!entitlementManager.hasPremiumAccess()) {
                    checkDailyLimit()
                    return@launch
                }

                val today = LocalDate.now().toString()
                // The server's count of today's exams; 0 when its record is from an earlier day or
                // missing, which takes the reset branch below.
                val count = userRepository.getExamDailyCount(today)

                Log.d(
                    TAG, "DailyLimitCheck: count=$count today=$today"
                )

                if (count > 0) {

                    dataStore.edit { prefs ->
                        prefs[KEY_EXAM_DATE] = today
                    }

                    // Here the remote count decides canStartExam. It is not copied into the local
                    // count.
                    val limit = dailyExamLimit()
                    val canStart = count < limit
                    Log.d(
                        TAG, "DailyLimitCheck: count=$count limit=$limit canStart=$canStart"
                    )

                    _uiState.update { it.copy(canStartExam = canStart) }


                } else {
                    // After this reset the local count reads 0, so checkDailyLimit allows a start.
                    dataStore.edit { prefs ->
                        prefs[KEY_EXAM_COUNT] = 0
                    }
                    checkDailyLimit()
                }
            } catch (e: Exception) {
                // Any failure, including a DataStore write, falls back to the local count.
                Log.e(TAG, "syncDailyLimitFromFirestore: ${e.message}", e)
                QuizHelpers.logException(e)
                checkDailyLimit()
            }
        }
    }

    // ── Exam start ────────────────────────────────────────────────────────────

    /**
     * Premium users always proceed. Free users proceed while the daily limit allows it;
     * otherwise the paywall is opened.
     *
     * Example:
     * ```
     * viewModel.onStartExamRequested { onStartExam() }
     * ```
     */
    fun onStartExamRequested(onProceed: () -> Unit) {

        viewModelScope.launch {
            // Reads the current snapshot. Until entitlement and limit sync update it, the initial
            // values apply: not premium, start allowed.
            if (uiState.value.isPremium) {
                onProceed()
            } else if (uiState.value.canStartExam) {
                // Count it against the free quota, then launch the exam.
                recordExamStart()
                // Runs only after recordExamStart has returned and canStartExam has been
                // recalculated.
                onProceed()
            } else {
                openPaywall()
            }
        }
    }

    /** Records on the user's server record that an exam was started on [date]. */
    suspend fun recordExamDate(date: String) {
        UserUpdateJob(this, date, 0)()
    }

    /** The extra-exam rewarded ad was watched: the paywall closes and one more exam starts. */
    fun onExtraExamRewarded(onReady: () -> Unit) {
        _uiState.update { it.copy(showPaywall = false) }
        viewModelScope.launch { recordExamDate(LocalDate.now().toString()) }
        onReady()
    }

    /** No extra-exam ad could be shown, so the paywall is the way on. */
    fun onExtraExamAdUnavailable() {
        openPaywall()
    }

}
