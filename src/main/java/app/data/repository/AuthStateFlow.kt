/*
 * Turns Firebase auth changes into a flow of the signed-in user's progress, emitting null while
 * signed out. Closing the flow removes both the auth listener and the current user's document
 * listener.
 */
package app.data.repository

import com.app.dttireland.data.model.UserProgress
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlin.jvm.internal.Ref

class AuthStateFlow(
    private val repository: FirebaseUserRepo,
) {
    fun collectAuthState() = callbackFlow<UserProgress?> {
        // Holder shared with UserDocumentListener, which swaps the active snapshot registration on
        // each auth change.
        val registrationHolder = Ref.ObjectRef<ListenerRegistration?>()
        UserDocumentListener(registrationHolder, this, repository).also {
            repository.auth.addAuthStateListener(it)
            awaitClose {
                registrationHolder.element?.remove()
                repository.auth.removeAuthStateListener(it)
            }
        }
    }
}
