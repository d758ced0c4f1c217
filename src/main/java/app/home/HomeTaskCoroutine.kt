/*
 * Holds the suspending bodies behind several home-screen and preferences tasks, with the stored
 * kind choosing one on each invoke. Target and argument are cast to whatever that kind needs.
 * Kinds 0 to 4 run side effects and return Unit. Kinds 5 and above hand back a preferences result.
 */
package app.home

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import app.data.repository.CategoryFlowProducer
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseUserRepo
import app.edit.EditTransform
import app.errors.ErrorHandling
import app.state.HomeStateCombiner
import app.storage.AppDataStore
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import java.time.LocalDate

/** Coroutine bodies for the home screen and the preferences store, selected by [kind]. */
class HomeTaskCoroutine(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Only the argument is set, so this builds the kind-1 daily XP bonus task.
     */
    constructor(model: HomeViewModel) : this(null, model, 1)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (this.kind) {
            0 -> {
                val value = (target as ScrollState).value
                @Suppress("UNCHECKED_CAST")
                val animatable = argument as Animatable<Float, AnimationVector1D>
                // Bounce the hint while the content is scrolled to the top, otherwise rest it
                if (value == 0) {
                    // Animates from the current offset to 8 over 700 ms and back, without end, so
                    // this call suspends until the coroutine is cancelled.
                    animatable.animateTo(8f, infiniteRepeatable(tween(700), RepeatMode.Reverse))
                } else {
                    // Snapping rather than animating puts the offset back at rest at once when the
                    // user scrolls away from the top.
                    animatable.snapTo(0f)
                }
            }

            1 -> {
                val model = argument as HomeViewModel
                // ISO date text (year-month-day) recorded as the day the bonus was claimed.
                val today = LocalDate.now().toString()
                try {
                    (model.userRepository as FirebaseUserRepo).addXp(10)
                    (model.userRepository as FirebaseUserRepo).markDailyXpBonusClaimed(today)
                } catch (e: Exception) {
                    // If addXp throws, the claim is never marked, so the bonus can be attempted
                    // again.
                    Log.e("HomeViewModel", "Failed to grant daily XP bonus: " + e.message, e)
                    ErrorHandling.handle(e)
                }
            }

            2 -> {
                val model = target as HomeViewModel
                val progress = (model.userRepository as FirebaseUserRepo).progressFlow
                val quizRepository = model.quizRepository as FirebaseQuizRepository
                // Combine waits until each of the three flows has emitted once, then calls the
                // combiner on every new value. Collect keeps suspending for as long as these
                // sources stay open.
                combine(
                    progress,
                    callbackFlow(CategoryFlowProducer(quizRepository, null, 0)),
                    argument as Flow<*>,
                    HomeStateCombiner(model, null, 1)
                ).collect(DispatchCollector(model, 0))
            }

            3 -> {
                (target as HomeViewModel).processAchievements(argument as UserProgress)
            }

            4 -> {
                val adsManager = (target as HomeViewModel).adsManager
                // The bonus ad is requested under a fixed placement name, and the given callback
                // is wrapped before it is passed along.
                adsManager.showRewarded(
                    "daily_xp_bonus",
                    androidx.navigation.internal.a_2(8, argument as Function0<*>),
                    coil3.f_2(21)
                )
            }

            5 -> {
                val store = target as AppDataStore
                val editing = store.editInProgress
                // Nested edits on the same thread would deadlock
                if (editing.get() == true) {
                    error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                // The flag is set before the edit starts and is cleared in finally. Without that,
                // a failing edit would leave it set and make every later edit throw.
                editing.set(true)
                try {
                    return a.a_2.v(store.dataStore, EditTransform(argument as Function1<*, *>, null, 9)) as k1.b_2
                } finally {
                    editing.set(false)
                }
            }

            else -> {
                // Reads only the first emitted snapshot, so later changes to the store are not
                // seen by this call.
                val preferences = (target as AppDataStore).dataStore.data.firstOrNull() as k1.b_2?
                if (preferences != null) {
                    val value = preferences.c(argument as k1.e_2)
                    if (value != null) {
                        return value
                    }
                }
                // -1 stands for "no stored value", whether the store had no snapshot or the key
                // was missing.
                return -1L
            }
        }
        // Kinds 0 to 4 all end here.
        return Unit
    }
}
