/*
 * Adapts upstream flow values for UI state: it reads boolean and language preferences with
 * defaults, turns connectivity status into booleans, unwraps DataStore states, builds the
 * achievement list from user progress, and filters booleans. Each instance is bound to one mode at
 * construction, and emit dispatches on that mode, passing each result to downstream within the
 * same suspend call or dropping it. Nothing is kept between emissions.
 */
package app.flow

import androidx.datastore.preferences.core.Preferences
import app.data.repository.FirebaseUserRepo
import app.progress2.AchievementCatalog
import com.app.dttireland.AppRoot
import com.app.dttireland.data.connectivity.ConnectivityObserver
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.home.HomeViewModel
import com.app.dttireland.ui.progress.ProgressViewModel
import com.app.dttireland.ui.quiz.CategoryViewModel
import app.fileevents.c_2
import app.fileevents.g1_2
import app.fileevents.h1
import app.fileevents.n0_2
import app.fileevents.z0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value it receives and forwards the result to [downstream];
 * [mode] selects which mapping is applied.
 */
public class FlowTransform public constructor(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Fixes the mode at 9, the achievement mapping.
     */
    public constructor(downstream: FlowCollector<Any?>, repo: FirebaseUserRepo) : this(downstream, 9)

    /**
     * Each branch casts value to the type its mode expects, so feeding the wrong upstream type
     * raises ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A missing key yields false rather than null, so downstream always receives a
            // Boolean.
            0 -> downstream.emit(
                (value as Preferences)[AppRoot.onboardingCompleteKey] ?: false
            )

            1 -> downstream.emit(
                (value as Preferences)[AppRoot.settingEnabledKey] ?: false
            )

            2 -> downstream.emit(
                (value as Preferences)[AppRoot.onboardingCompleteKey] ?: false
            )

            // Language branches fall back to "en" when the preference has never been written.
            3 -> downstream.emit(
                (value as Preferences)[AppRoot.selectedLanguageKey] ?: "en"
            )

            4 -> downstream.emit(
                (value as Preferences)[ProgressViewModel.KEY_LANGUAGE] ?: "en"
            )

            5 -> downstream.emit(
                (value as Preferences)[CategoryViewModel.KEY_LANGUAGE] ?: "en"
            )

            // A null status compares unequal to Unavailable, so it emits false.
            6 -> downstream.emit(
                (value as ConnectivityObserver.Status?) == ConnectivityObserver.Status.Unavailable
            )

            7 -> downstream.emit(
                (value as ConnectivityObserver.Status?) == ConnectivityObserver.Status.Unavailable
            )

            8 -> {
                // Unwraps a DataStore state: data is forwarded, a final state rethrows its error.
                val state = value as g1_2<*>?
                if (state is z0_2<*>) {
                    // A z0_2 state ends the collection by throwing its b instead of emitting.
                    throw state.b
                }
                // Only a c_2 state reaches downstream; n0_2 or h1 raise IllegalStateException, and
                // any other state returns without emitting.
                if (state !is c_2<*>) {
                    if (state is n0_2<*> || state is h1) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    coil3.d_2.a()
                    return
                }
                downstream.emit(state.b)
            }

            9 -> {
                // With null progress every achievement gets progress 0 and stays locked. With 250
                // answered and 200 correct, first_quiz gets 1, hundred_questions 100,
                // questions_500 250 and accuracy_90 80.
                val progress = value as UserProgress?
                val unlocked = progress?.achievements?.toSet() ?: emptySet()
                // The result keeps the catalog's order and size; ids without a case get 0.
                val result = AchievementCatalog.achievements.map { achievement ->
                    val progressValue = if (progress == null) 0
                    else when (achievement.id) {
                        "first_quiz" -> minOf(progress.totalQuestionsAnswered, 1)
                        "hundred_questions" -> minOf(progress.totalQuestionsAnswered, 100)
                        "questions_500" -> minOf(progress.totalQuestionsAnswered, 500)
                        "perfect_score" -> if (progress.hasPerfectScore) 1 else 0
                        "streak_7" -> minOf(progress.dayStreak, 7)
                        "streak_30" -> minOf(progress.dayStreak, 30)
                        "category_master" -> progress.categoryProgress.values.maxOrNull() ?: 0
                        "first_pass" -> if (progress.examHistory.any { it.passed }) 1 else 0
                        "all_categories" -> minOf(progress.categoryProgress.size, 8)
                        "accuracy_90" -> if (progress.totalQuestionsAnswered > 0)
                            (progress.totalCorrect.toFloat() / progress.totalQuestionsAnswered * 100).toInt()
                        else 0

                        else -> 0
                    }
                    // The unlocked date is set only for unlocked achievements and otherwise
                    // cleared to null.
                    achievement.copy(
                        isUnlocked = achievement.id in unlocked,
                        unlockedDate = if (achievement.id in unlocked) progress?.lastActiveDate else null,
                        currentProgress = progressValue
                    )
                }
                downstream.emit(result)
            }

            // Only forwards true values.
            10 -> if (value as Boolean) {
                // A false value is dropped, so collectors see only true.
                downstream.emit(value)
            }

            // Any mode not listed above, including values past 11, takes the else branch and emits
            // true only when status is Available.
            11 -> downstream.emit(
                (value as Preferences)[HomeViewModel.KEY_LANGUAGE] ?: "en"
            )

            else -> downstream.emit(
                (value as ConnectivityObserver.Status?) == ConnectivityObserver.Status.Available
            )
        }
    }
}
