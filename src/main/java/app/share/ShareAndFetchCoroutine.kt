/*
 * Runs one of three suspending jobs chosen by kind, and each job uses only some of the
 * constructor's fields. Kind 0 turns the recorded graphics layer into an image and builds the
 * share text. It hands both to ShareImageHelper.shareBitmap, then clears state and runs callback
 * when the share started. The other kinds look up Question documents by id, in batches, through
 * repo's Firestore instance. Kind 1 delivers the list to channel and falls back to an empty list
 * on failure, while the rest emit to flow and rethrow failures. Fields a kind uses are unwrapped
 * with !!, so they must be passed for that kind.
 */
package app.share

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.data.repository.FirebaseQuizRepository
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

// kind: 0 = share the rendered card, 1 = send the flagged questions to the channel,
// anything else = emit the mistake questions to the collector
class ShareAndFetchCoroutine(
    private val kind: Int,
    private val data: GraphicsLayer? = null,
    private val context: Context? = null,
    private val title: String? = null,
    private val name: String? = null,
    private val streak: Int = 0,
    private val callback: (() -> Unit)? = null,
    private val state: MutableState<Boolean>? = null,
    private val ids: List<String>? = null,
    private val repo: FirebaseQuizRepository? = null,
    private val channel: SendChannel<List<Question>>? = null,
    private val flow: FlowCollector<List<Question>>? = null,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val image = data!!.toImageBitmap()
                // The streak suffix is added only for a positive streak; with streak 0 or below,
                // the body is just the name line, a newline and the store footer.
                val suffix = if (streak > 0) {
                    context!!.getString(R.string.share_body_streak_suffix, streak)
                } else {
                    ""
                }
                val footer = context!!.getString(R.string.share_card_store_url)
                val body = buildString {
                    append(context.getString(R.string.share_body_text, name!!))
                    append(suffix)
                    append('\n')
                    append(footer)
                }
                val shared = ShareImageHelper.shareBitmap(
                    context = context,
                    image = image,
                    title = title!!,
                    text = body,
                )
                // The sharing flag is cleared whether or not the share started, and before
                // callback, which runs only when shareBitmap returned true.
                state!!.value = false
                if (shared) {
                    callback!!.invoke()
                }
            }
            1 -> {
                try {
                    val questions = ArrayList<Question>()
                    // Ids go in batches of 30 with one whereIn query each, so 65 ids run queries
                    // of 30, 30 and 5, and the results are joined in batch order.
                    for (chunk in ids!!.chunked(30)) {
                        val snapshot = repo!!.firestore.collection("questions").whereIn("id", chunk).get().await()
                        // Documents for which toQuestion gives null are dropped, so the list can
                        // be shorter than the ids.
                        questions.addAll(snapshot.documents.mapNotNull { repo.toQuestion(it) })
                    }
                    channel!!.trySend(questions)
                } catch (error: Exception) {
                    Log.e("FirebaseQuizRepo", "getFlaggedQuestions fetch failed: ${error.message}", error)
                    channel!!.trySend(emptyList())
                }
            }
            else -> {
                val cards = ids!!
                // No ids means one empty emission without any query.
                if (cards.isEmpty()) {
                    flow!!.emit(emptyList())
                    return
                }
                try {
                    val questions = ArrayList<Question>()
                    for (chunk in cards.chunked(30)) {
                        val snapshot = repo!!.firestore.collection("questions").whereIn("id", chunk).get().await()
                        questions.addAll(snapshot.documents.mapNotNull { repo.toQuestion(it) })
                    }
                    flow!!.emit(questions)
                } catch (error: Exception) {
                    Log.e("FirebaseQuizRepo", "getMistakeQuestions failed: ${error.message}", error)
                    throw error
                }
            }
        }
    }
}
