package app.billing

import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Firebase auth listener that keeps the last seen uid in [lastUid] and, when a
 * user signs in while no uid was recorded, launches a Firestore hydration of
 * the entitlement cache on the repository's scope.
 */
class AuthStateListener(
    private val lastUid: Ref.ObjectRef<String?>,
    private val repository: EntitlementManager,
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: com.google.firebase.auth.FirebaseAuth) {
        val currentUid = auth.currentUser?.uid
        if (lastUid.element == null && currentUid != null) {
            // Transition from no user to a signed-in user — hydrate cache from Firestore.
            repository.scope.launch { repository.hydrateCacheFromFirestore(currentUid) }
        }
        lastUid.element = currentUid
    }
}
