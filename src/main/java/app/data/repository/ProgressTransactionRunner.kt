/*
 * Applies a progress delta to one user document by running an XpTransaction as a Firestore
 * transaction; run suspends until the transaction task finishes and rethrows its failure.
 */
package app.data.repository

import app.tasks.XpTransaction
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.tasks.await

class ProgressTransactionRunner(
    private val repository: FirebaseUserRepo,
    private val userReference: DocumentReference,
    private val resetDate: String,
    private val progressDelta: Int,
) {
    suspend fun run() {
        XpTransaction(progressDelta, userReference, resetDate).let { repository.firestore.runTransaction(it).await() }
    }
}
