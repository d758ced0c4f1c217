package app.data.repository

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.tasks.await
import java.util.Collections

/** Writes a flag marker document, or deletes it when [flagged] is false. */
internal suspend fun flagUpdate(flagged: Boolean, flagRef: DocumentReference) {
    // The document only marks presence, so its single field is always true.
    val fields = Collections.singletonMap<String, Any>("flagged", true)
    // set replaces any existing document; delete on a missing document still succeeds, so repeated
    // calls are harmless.
    if (flagged) flagRef.set(fields).await() else flagRef.delete().await()
}
