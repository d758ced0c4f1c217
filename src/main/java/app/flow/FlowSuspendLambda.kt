/*
 * Supplies the bodies of view-model flow blocks, chosen by kind. Each call receives a collector
 * and a single upstream value. Kinds 0 and 1 turn a Throwable into a replacement emission: a
 * language label, or a fallback ViewState. Any other kind turns the user's progress into the flow
 * of their mistake questions. The owner must be the view model that matches the kind.
 */
package app.flow

import android.util.Log
import app.data.repository.FirebaseQuizRepository
import app.share.ShareAndFetchCoroutine
import com.app.dttireland.R
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.mistakes.MistakesViewModel
import com.app.dttireland.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import state.StateViewModel
import state.ViewState

/**
 * Flow blocks of the view models, selected by [kind]: the English language label when reading
 * the language fails (0), a fallback state on error (1), and the questions for the user's
 * recorded mistakes (2).
 */
class FlowSuspendLambda(
    val owner: Any,
    val kind: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Fixes kind at 2, so the else branch runs.
     */
    constructor(
        mistakesViewModel: MistakesViewModel
    ) : this(mistakesViewModel, 2)

    /**
     * What value must be depends on kind: a Throwable for 0 and 1, and a UserProgress or null
     * otherwise. The owner and value casts below throw ClassCastException if either does not
     * match.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val throwable: Throwable = value as Throwable
                // The throwable is logged with its stack trace, and the English label string is
                // then emitted in place of an error.
                Log.e("ProfileViewModel", "currentLanguage: DataStore read failed \u2014 defaulting to English", throwable)
                val text = (owner as ProfileViewModel)
                    .appContext
                    .getString(R.string.lang_label_en)
                collector.emit(text)
            }

            1 -> {
                val throwable: Throwable = value as Throwable
                // The fallback state comes from stateFactory given null. The other two ViewState
                // arguments are also null.
                val state = ViewState((owner as StateViewModel).stateFactory.create(null), null, null)
                throwable.message
                collector.emit(state)
            }

            else -> {
                val userProgress = value as UserProgress?
                val mistakeQuestionIds = userProgress?.mistakeQuestionIds ?: emptyList()
                // Null progress and an empty id list are treated the same. Both emit exactly one
                // empty list and never touch the repository.
                val questions: Flow<Any?> = if (mistakeQuestionIds.isEmpty()) {
                    flowOf(emptyList<Any?>())
                } else {
                    // This flow is cold: the ShareAndFetchCoroutine block does nothing until
                    // emitAll collects it.
                    flow(
                        ShareAndFetchCoroutine(
                            mistakeQuestionIds,
                            (owner as MistakesViewModel).quizRepository as FirebaseQuizRepository,
                            null
                        )
                    )
                }
                // Every question emission is forwarded to this collector. The call suspends until
                // the question flow completes.
                collector.emitAll(questions)
            }
        }
    }
}
