/*
 * Adds or removes one id in an array field of users/{userId}, with kind choosing the field and
 * operation.
 */
package app.data.repository

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

class UserArrayUpdater(
    private val kind: Int,
    private val repository: FirebaseUserRepo,
    private val userId: String,
    private val itemId: String,
) {
    // kind 0: remove a mistake, 1: add a mistake, otherwise: add an achievement
    suspend fun update() {
        // update fails when the document does not exist; arrayUnion skips an id already in the
        // array, and removing an absent id changes nothing.
        when (kind) {
            0 -> repository.firestore.collection("users").document(userId)
                .update("mistakeQuestionIds", FieldValue.arrayRemove(itemId))
                .await()
            1 -> repository.firestore.collection("users").document(userId)
                .update("mistakeQuestionIds", FieldValue.arrayUnion(itemId))
                .await()
            else -> repository.firestore.collection("users").document(userId)
                .update("achievements", FieldValue.arrayUnion(itemId))
                .await()
        }
    }
}
