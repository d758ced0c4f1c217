package app.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref

class UserDocumentListener(
    private val registrationHolder: Ref.ObjectRef<ListenerRegistration?>,
    private val channel: ProducerScope<FirebaseUser?>,
    private val repository: FirebaseUserRepo,
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // The old snapshot listener is removed first, so after a user switch the previous user's
        // document stops sending.
        registrationHolder.element?.remove()
        // When signed out, null is sent and no listener is added. trySend does not suspend and may
        // drop the value.
        val it = auth.currentUser ?: run { channel.trySend(null); return }
        // INCLUDE also delivers snapshots whose only change is metadata.
        registrationHolder.element = repository.firestore.collection("users").document(it.uid).addSnapshotListener(MetadataChanges.INCLUDE, com.google.firebase.firestore.w_2(it, channel, repository, 3))
    }
}
