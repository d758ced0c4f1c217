package com.app.dttireland.ui.home

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.ads.rewarded.RewardedAdManager
import app.billing.EntitlementManager
import app.data.repository.FirebaseUserRepo
import app.data.repository.QuizRepository
import app.data.repository.UserRepository
import app.data.repository.dailySnapshotUpdate
import app.data.repository.streakUpdate
import app.fileevents.AppDataStore
import app.home.HomeLoadCoroutine
import app.home.HomeObserveCoroutine
import app.home.HomeStateCollector
import app.home.HomeUiState
import app.home.UnlockedAchievementInfo
import app.network.RetryUtils
import androidx.datastore.preferences.core.stringPreferencesKey
import app.progress2.AchievementCatalog
import app.progress2.AchievementEvaluator
import app.progress2.DateFormats
import app.progress2.ProgressState
import app.progress2.StreakResult
import app.rating.AppRatingManager
import app.state.HomeStateCombiner
import app.util.QuizHelpers
import com.app.dttireland.R
import com.app.dttireland.data.connectivity.ConnectivityObserver
import com.app.dttireland.data.model.Question
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.rating.AppRatingTrigger
import com.app.dttireland.ui.quiz.QuizViewModel
import com.google.firebase.analytics.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val userRepository: UserRepository,
    val quizRepository: QuizRepository,
    val connectivityObserver: ConnectivityObserver,
    val sessionCache: ProgressState,
    private val analytics: AnalyticsTracker,
    val entitlementManager: EntitlementManager,
    val adsManager: RewardedAdManager,
    val remoteConfig: RemoteConfigRepository,
    private val appRatingManager: AppRatingManager,
    private val dataStore: AppDataStore
) : ViewModel() {

    companion object {
        private const val TAG = "HomeViewModel"
        private const val DAILY_XP_BONUS_AMOUNT = 10

        /**
         * The stored preference name; changing this string leaves existing saved values unread.
         */
        val KEY_LANGUAGE = stringPreferencesKey("selected_language")

        /**
         * Study tip string resource IDs.
         */
        val STUDY_TIP_RES_IDS = listOf(
            R.string.home_tip_01, R.string.home_tip_02, R.string.home_tip_03, R.string.home_tip_04,
            R.string.home_tip_05, R.string.home_tip_06, R.string.home_tip_07, R.string.home_tip_08,
            R.string.home_tip_09, R.string.home_tip_10, R.string.home_tip_11, R.string.home_tip_12,
            R.string.home_tip_13, R.string.home_tip_14, R.string.home_tip_15, R.string.home_tip_16,
            R.string.home_tip_17, R.string.home_tip_18, R.string.home_tip_19, R.string.home_tip_20,
            R.string.home_tip_21, R.string.home_tip_22, R.string.home_tip_23, R.string.home_tip_24,
            R.string.home_tip_25, R.string.home_tip_26, R.string.home_tip_27, R.string.home_tip_28,
            R.string.home_tip_29, R.string.home_tip_30
        )
    }

    // Job reference to prevent concurrent executions
    private var dashboardJob: Job? = null

    // Streak processing guard — streak is processed at most once per session
    private var streakProcessedThisSession = false

    val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Deduplication key for achievement processing.
     * When the inputs that drive achievement evaluation are unchanged,
     * evaluation is skipped entirely.
     */
    private var lastAchievementKey: String = ""

    /** Achievement ids this view model has already unlocked. */
    private val unlockedThisSession = mutableSetOf<String>()

    init {
        // Question counts from config/questionCounts, cached for the category lists.
        viewModelScope.launch { HomeLoadCoroutine(this@HomeViewModel, 0).run(this) }
        loadDashboard()
        processEngines()
        observeConnectivity()
        loadDueForReview()
        observeEntitlement()
        refreshDailyXpBonus()

        // Evaluate homepage recommendation using latest UI state and due count
        viewModelScope.launch {
            // This runs once at construction. If progress is still null, the state is left
            // unchanged and no recommendation is set here.
            _uiState.update { state ->
                if (state.user == null) state
                else state.copy(recommendation = computeRecommendation(state.user, state.dueForReviewCount))
            }
        }
    }

    /**
     * Compute which homepage recommendation to show using the user's progress
     * and due-for-review count. Decision tree:
     *
     * 1. StarterPack — no data OR new user (< 50 questions answered)
     * 2. WeakestCategory — low readiness (< 50%)
     * 3. SpacedReview — questions due for spaced review
     * 4. TryMockExam — readiness below 75%
     * 5. BookTest — readiness of 75% or more
     */
    fun computeRecommendation(user: UserProgress?, dueCount: Int): HomepageRecommendation {
        // The order matters. For example, 200 answered at 40% readiness with 12 due gives
        // WeakestCategory, not SpacedReview. At 60% with 0 due it gives TryMockExam.
        if (user == null) return HomepageRecommendation.StarterPack
        if (user.totalQuestionsAnswered < 50) return HomepageRecommendation.StarterPack
        if (user.overallReadinessPercent < 50) return HomepageRecommendation.WeakestCategory
        if (dueCount > 0) return HomepageRecommendation.SpacedReview
        if (user.overallReadinessPercent < 75) return HomepageRecommendation.TryMockExam
        return HomepageRecommendation.BookTest
    }

    /**
     * Load dashboard from the shared data store, cancelling any previous load.
     */
    fun loadDashboard() {
        // Cancelling the previous job keeps a single dashboard collector; refresh also comes
        // through here.
        dashboardJob?.cancel()
        val data = dataStore.data.map { prefs -> prefs[KEY_LANGUAGE] ?: "en" }
        dashboardJob = viewModelScope.launch {
            handleDashboardData(data = data)
        }
    }

    private fun observeConnectivity() {
        viewModelScope.launch {
            handleConnectivityChange()
        }
    }

    private fun observeEntitlement() {
        viewModelScope.launch {
            handleAdFreeChanged()
        }
    }

    /**
     * Evaluate achievements for the given progress, unlock each one
     * and queue the newly unlocked ones for display.
     */
    suspend fun processAchievements(user: UserProgress) {
        // Build a fingerprint of the data that drives achievement evaluation.
        // Skip if nothing changed since last evaluation.
        val latestExamScore = user?.examHistory?.count { it ->
            it.passed
        } ?: 0
        // The key joins the inputs that drive evaluation, e.g. "3|120|5|100|true|4|2". If any part
        // changes, the achievements are evaluated again; an identical key returns early.
        val key = "${user?.achievements?.size ?: 0}|${user?.totalQuestionsAnswered ?: 0}|${user?.dayStreak ?: 0}|${user?.totalCorrect ?: 0}|${user?.hasPerfectScore ?: 0}|${user?.categoryProgress?.size ?: 0}|$latestExamScore"
        if (key == lastAchievementKey) {
            return
        }
        // The key is stored before evaluation, so if a later step in this call fails, the same
        // inputs are not evaluated again.
        lastAchievementKey = key

        // Progress changes arrive faster than the unlock writes land, so an id already unlocked
        // here is skipped: each achievement is unlocked, logged and shown once.
        val userAchievements = AchievementEvaluator.evaluate(user, user.categoryProgress)
            .filter { id -> unlockedThisSession.add(id) }
        if (userAchievements.isEmpty()) return

        // Resolve names from string resources or the shared catalog
        val newlyUnlocked = userAchievements.mapNotNull { id ->
            unlockedAchievementInfo(id)
        }

        // Every id the evaluator returns gets an unlock call and an analytics event, including ids
        // that have no display info and were dropped from newlyUnlocked.
        for (id in userAchievements) {
            // Unlock the achievement; the analytics event is logged either way
            try {
                userRepository.unlockAchievement(id)
            } catch (e: Throwable) {
                // A failed unlock is logged and the loop goes on, so later ids are still handled
                // and this id's event is still sent.
                Log.w(TAG, "unlockAchievement($id) failed: ${e.message}", e)
                QuizHelpers.logException(e)
            }

            val params = ParametersBuilder()
            params.param("achievement_id", id)
            params.param("language", analytics.currentLanguage)
            analytics.analytics.logEvent("achievement_unlocked", params.bundle)
        }
        if (newlyUnlocked.isNotEmpty()) {
            // New unlocks go in front of any still queued, and dismissFirstUnlockedAchievement
            // removes from the front, so the newest batch shows first.
            _uiState.update { state ->
                state.copy(newlyUnlockedAchievements = (newlyUnlocked + state.newlyUnlockedAchievements))
            }
        }
    }

    /** Resolve an achievement ID to localized name + description, or null if unknown. */
    private fun unlockedAchievementInfo(id: String): UnlockedAchievementInfo? {
        // Fast path: known achievements resolve via direct res-id mapping
        val resId = when (id) {
            "first_quiz"       -> R.string.ach_title_first_quiz to R.string.ach_desc_first_quiz
            "accuracy_90"      -> R.string.ach_title_accuracy_90 to R.string.ach_desc_accuracy_90
            "streak_7"         -> R.string.ach_title_streak_7 to R.string.ach_desc_streak_7
            "streak_30"        -> R.string.ach_title_streak_30 to R.string.ach_desc_streak_30
            "questions_500"    -> R.string.ach_title_questions_500 to R.string.ach_desc_questions_500
            "first_pass"       -> R.string.ach_title_first_pass to R.string.ach_desc_first_pass
            "perfect_score"    -> R.string.ach_title_perfect_score to R.string.ach_desc_perfect_score
            "hundred_questions" -> R.string.ach_title_hundred_questions to R.string.ach_desc_hundred_questions
            "all_categories"   -> R.string.ach_title_all_categories to R.string.ach_desc_all_categories
            "category_master"  -> R.string.ach_title_category_master to R.string.ach_desc_category_master
            else -> null
        }
        // The fixed res-id mapping takes priority over the catalog. An id found in neither gives
        // null and is not displayed.
        return if (resId != null) {
            UnlockedAchievementInfo(appContext.getString(resId.first), appContext.getString(resId.second))
        } else {
            AchievementCatalog.ACHIEVEMENTS.firstOrNull { it.id == id }?.let { a ->
                UnlockedAchievementInfo(a.title, a.description)
            }
        }
    }

    suspend fun processDailySnapshot(user: UserProgress, today: String) {
        // Skip when today's snapshot already holds at least the current readiness
        val snapshot = user.dailySnapshots[today]
        // The snapshot only ever rises. With 60 stored and 55 current, this returns; with 62
        // current, or no entry for today, it writes.
        if (snapshot != null && snapshot >= user.overallReadinessPercent) return

        try {
            // If the repository is not a FirebaseUserRepo, the cast throws, the catch logs it, and
            // nothing is written. With no signed-in user, the write is skipped without logging.
            val firebaseRepo = userRepository as FirebaseUserRepo
            firebaseRepo.auth.currentUser?.uid?.let { u ->
                RetryUtils.retry {
                    dailySnapshotUpdate(firebaseRepo, u, today, user.overallReadinessPercent)
                }
            }
        } catch (e: Throwable) {
            Log.w(TAG, "updateDailySnapshot failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }

    /**
     * Shared post-load processing for achievements, snapshot and streak.
     */
    private fun processEngines() {
        viewModelScope.launch {
            handleProcessEngines()
        }
    }

    suspend fun processStreak(user: UserProgress, today: String) {
        // The flag is set before any work, so a failed first run still blocks later calls on this
        // instance. Only a new ViewModel resets it.
        if (streakProcessedThisSession) return
        streakProcessedThisSession = true
        // Modern time API (java.time) for streak detection
        val prev = StreakResult(
            user.dayStreak,
            user.longestStreak,
            user.lastActiveDate
        )
        // The date comes from the device clock when this runs.
        val latest = LocalDate.now()
        // Use DateFormats for consistent date formatting
        val todayDate = latest.format(DateFormats.ISO_DATE)
        // Non-consecutive day resets streak to 1; increments only for exactly yesterday
        val streak = when {
            // Same day: the result equals prev, so the change check below skips the write.
            prev.lastActiveDate == todayDate -> prev

            prev.lastActiveDate.isNotBlank() -> {
                // An unparseable date becomes null. Null never equals yesterday, so the streak
                // resets to 1.
                val lastDate = try {
                    LocalDate.parse(prev.lastActiveDate, DateFormats.ISO_DATE)
                } catch (e: Throwable) { null }
                // Example: last active yesterday with a streak of 4 gives 5, and longest becomes
                // max(longest, 5).
                if (lastDate == latest.minusDays(1)) {
                    val newStreak = prev.dayStreak + 1
                    StreakResult(
                        newStreak,
                        maxOf(prev.longestStreak, newStreak),
                        todayDate
                    )
                } else {
                    // Non-consecutive day: reset streak to 1
                    StreakResult(1, maxOf(prev.longestStreak, 1), todayDate)
                }
            }

            else -> StreakResult(1, maxOf(prev.longestStreak, 1), todayDate)
        }

        // Detect streak milestone crossings (7/14/30 days)
        // If the new streak crosses a milestone that the old streak hadn't reached yet, notify UI
        val milestones = listOf(7, 14, 30)
        // The streak rises by at most one per call and a reset gives 1, so at most one milestone
        // can be crossed. firstOrNull picks the lowest one anyway.
        val crossedMilestone = milestones.firstOrNull { milestone ->
            prev.dayStreak < milestone && streak.dayStreak >= milestone
        }
        if (crossedMilestone != null) {
            // This replaces any milestone still pending until clearStreakMilestone is called.
            _uiState.update { it.copy(streakMilestoneToShow = crossedMilestone) }
            // Analytics: track streak milestone
            val params = ParametersBuilder()
            params.param("streak_days", crossedMilestone.toLong())
            params.param("language", analytics.currentLanguage)
            analytics.analytics.logEvent("streak_milestone", params.bundle)
            // Trigger in-app rating at 7-day streak
            if (crossedMilestone == 7) {
                // Only the 7-day crossing triggers the rating check; 14 and 30 only log analytics.
                appRatingManager.launchRatingCheck(AppRatingTrigger.STREAK_7)
            }
        }

        // The streak is written only when a field differs from the stored values.
        if (streak.dayStreak != prev.dayStreak || streak.longestStreak != prev.longestStreak ||
            streak.lastActiveDate != prev.lastActiveDate) {
            try {
                val firebaseRepo = userRepository as FirebaseUserRepo
                firebaseRepo.auth.currentUser?.uid?.let { u ->
                    RetryUtils.retry {
                        streakUpdate(firebaseRepo, u, streak.dayStreak, streak.longestStreak, streak.lastActiveDate)
                    }
                }
            } catch (e: Throwable) {
                // Write failures are logged and swallowed. The session flag is already set, so
                // there is no retry until a new instance.
                Log.w(TAG, "updateStreak failed: ${e.message}", e)
                QuizHelpers.logException(e)
            }
        }
    }

    fun clearNewlyUnlocked() {
        _uiState.update { it.copy(newlyUnlockedAchievements = emptyList()) }
    }

    fun clearStreakMilestone() {
        _uiState.update { it.copy(streakMilestoneToShow = null) }
    }

    fun refresh() {
        loadDashboard()
    }

    /**
     * Dismiss one unlocked achievement dialog at a time, so additional
     * achievements show sequentially after the first is closed.
     */
    fun dismissFirstUnlockedAchievement() {
        _uiState.update {
            // The guard keeps an empty list as it is; drop(1) would also give empty.
            val remaining = if (it.newlyUnlockedAchievements.isNotEmpty()) it.newlyUnlockedAchievements.drop(1) else it.newlyUnlockedAchievements
            it.copy(newlyUnlockedAchievements = remaining)
        }
    }

    /**
     * Refresh daily bonus eligibility.
     */
    fun refreshDailyXpBonus() {
        viewModelScope.launch {
            handleRefreshDailyXpBonus()
        }
    }

    /**
     * Load the questions due for review.
     */
    fun loadDueForReview() {
        viewModelScope.launch {
            handleLoadDueForReview()
        }
    }

    /**
     * Pre-load spaced repetition questions for the review session.
     */
    fun prepareReviewSession() {
        viewModelScope.launch {
            handlePrepareReview(
                quizRepository = quizRepository,
                userRepository = userRepository,
                dataStore = dataStore
            )
        }
    }

    /**
     * Show the rewarded ad for the daily XP bonus if it is currently offered.
     * The offer is hidden before the ad flow starts; [onGranted] is handed to that flow.
     */
    fun showDailyXpBonusAd(onGranted: Function0<Unit>) {
        // After the offer is hidden below, a repeated call returns here, so one offer starts at
        // most one ad flow.
        if (!_uiState.value.showDailyXpBonusAd) return
        _uiState.update { it.copy(showDailyXpBonusAd = false) }
        viewModelScope.launch {
            handleShowDailyXpBonusAd(onGranted)
        }
    }

    /**
     * Grant the daily XP bonus.
     */
    fun grantDailyXpBonus() {
        viewModelScope.launch {
            handleGrantDailyXpBonus(context = appContext, repository = userRepository)
        }
    }

    /** Collects the dashboard: progress, categories and the language, merged into the state. */
    private suspend fun handleDashboardData(data: Flow<String>) {
        // Nothing is emitted until each of the three flows has produced a value. Collecting
        // suspends for as long as the upstream flows run.
        combine(
            userRepository.sharedState,
            quizRepository.getCategories(),
            data,
            HomeStateCombiner(this)
        ).collect(HomeStateCollector(this, 0))
    }

    /** Streak, daily snapshot and achievements for every progress change. */
    private suspend fun handleProcessEngines() {
        HomeLoadCoroutine(this, 2).run(viewModelScope)
    }

    /** The online flag, reloading the dashboard when the connection comes back. */
    private suspend fun handleConnectivityChange() {
        HomeObserveCoroutine(this, 0).run(viewModelScope)
    }

    /** Premium status; premium hides the daily bonus ad. */
    private suspend fun handleAdFreeChanged() {
        HomeObserveCoroutine(this, 1).run(viewModelScope)
    }

    /** Due-for-review count, urgency, recommendation and the cached due ids. */
    private suspend fun handleLoadDueForReview() {
        HomeLoadCoroutine(this, 1).run(viewModelScope)
    }

    /**
     * Offers the daily XP bonus ad when today's bonus is not yet claimed, the user is not premium
     * and a rewarded ad can be shown. Before the progress has loaded nothing is offered.
     */
    private fun handleRefreshDailyXpBonus() {
        val today = LocalDate.now().toString()
        val user = _uiState.value.user
        val offer = user != null && user.lastDailyXpBonusDate != today &&
            !entitlementManager.isPremium.value && adsManager.isAdAvailable()
        _uiState.update { it.copy(showDailyXpBonusAd = offer) }
    }

    /** Shows the rewarded ad at placement daily_xp_bonus; [onGranted] runs once it is watched. */
    private fun handleShowDailyXpBonusAd(onGranted: Function0<Unit>) {
        // A failed or refused ad grants nothing; the offer stays hidden until the next refresh.
        adsManager.showRewarded("daily_xp_bonus", { onGranted() }, { })
    }

    /** Adds the 10 XP bonus and records today as claimed. */
    private suspend fun handleGrantDailyXpBonus(context: Context, repository: UserRepository) {
        // The ISO date in the device's default time zone is the key recorded for the claim.
        val today = LocalDate.now().toString()
        // XP is added before the claim is marked. If marking fails, the 10 XP stays granted and
        // the error is only logged and reported.
        try {
            repository.addXp(DAILY_XP_BONUS_AMOUNT)
            repository.recordDailyXpBonusClaimed(today)
            _uiState.update { it.copy(showDailyXpBonusAd = false) }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to grant daily XP bonus: " + e.message, e)
            QuizHelpers.logException(e)
        }
    }

    /**
     * Puts the questions due for review (as loaded for the dashboard, else looked up now) into the
     * session cache, in the selected language, for the review session to start from.
     */
    private suspend fun handlePrepareReview(
        quizRepository: QuizRepository,
        userRepository: UserRepository,
        dataStore: AppDataStore
    ) {
        try {
            @Suppress("UNCHECKED_CAST")
            val cached = sessionCache.dueQuestionIds.value as List<String>
            val dueIds = cached.ifEmpty {
                userRepository.getDueQuestionStats(LocalDate.now().toString(), QuizViewModel.SPACED_REVIEW_LIMIT).map { it.questionId }
            }
            val language = dataStore.data.first()[KEY_LANGUAGE] ?: "en"
            val byId = if (dueIds.isEmpty()) emptyMap() else quizRepository.loadQuestions().associateBy { it.id }
            val questions: List<Question> = dueIds.mapNotNull { byId[it] }
                .map { QuizHelpers.localizeQuestion(it, language) }
            sessionCache.mutableStreak.value = questions
        } catch (e: Exception) {
            // The review session looks the due questions up itself when the cache is empty.
            Log.w(TAG, "prepareReviewSession failed: ${e.message}", e)
            QuizHelpers.logException(e)
        }
    }
}
