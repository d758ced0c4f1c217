package app.billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Caches premium entitlement locally via Jetpack DataStore and syncs to Firestore.
 *
 * Flow:
 * 1. On init, reads cached tier from DataStore → emits immediately (no loading state)
 * 2. [syncOnLaunch] checks Firestore and updates the cache
 * 3. [ready] completes once the initial DataStore read is done
 */
class EntitlementManager(
    private val dataStore: DataStore<Preferences>,
    val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _isPremium = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    private val _tier = MutableStateFlow("free")
    val tier: StateFlow<String> = _tier.asStateFlow()

    // Views of isPremium / tier under the names callers use.
    val isEntitled: StateFlow<Boolean> get() = isPremium
    val premiumFlow: StateFlow<Boolean> get() = isPremium
    val isAdFree: StateFlow<Boolean> get() = isPremium
    val entitlementFlow: Flow<Entitlement> get() = tier.map { Entitlement(it, it != "free") }

    /** Premium after the cached entitlement has been read. */
    suspend fun hasPremiumAccess(): Boolean {
        ready.await()
        return isPremium.value
    }

    /**
     * Completed after the initial DataStore cache read.
     * The Firestore sync happens separately via [syncOnLaunch].
     */
    val ready = CompletableDeferred<Unit>()

    init {
        scope.launch {
            try {
                readLocalEntitlement()
            } catch (e: Exception) {}
            ready.complete(Unit)
        }

        val lastSyncedUid = Ref.ObjectRef<String?>().apply { element = auth.currentUser?.uid }
        auth.addAuthStateListener(AuthStateListener(lastSyncedUid, this))
    }

    /** Read tier/premium from DataStore into in-memory flows. */
    private suspend fun readLocalEntitlement() {
        val prefs = dataStore.data.first()
        val premium = prefs[IS_PREMIUM_KEY] ?: false
        val currentTier = prefs[TIER_KEY] ?: "free"
        _isPremium.value = premium
        _tier.value = currentTier
    }

    /**
     * On sign-in, takes the tier mirrored in users/{uid}.entitlement into the cache when it ranks
     * above the cached one; failures leave the cache as it is.
     */
    suspend fun hydrateCacheFromFirestore(uid: String) {
        try {
            val doc = firestore.collection("users").document(uid).get().await()
            val fsTier = doc.getString("entitlement.tier") ?: return
            if (tierRank(fsTier) > tierRank(_tier.value)) {
                _isPremium.value = true
                _tier.value = fsTier
                persistLocally(fsTier, true)
            }
        } catch (e: Exception) {
            android.util.Log.w("EntitlementManager", "hydrateCacheFromFirestore failed for uid=$uid: ${e.message}")
        }
    }

    /**
     * Persists the new tier locally and launches a background Firestore write.
     * DataStore is written first and awaited; the Firestore call is then fired
     * asynchronously and NOT awaited, so callers do not block on network.
     */
    suspend fun updateTier(tier: String) {
        val premium = tier != "free"
        _isPremium.value = premium
        _tier.value = tier
        persistLocally(tier, premium)

        val uid = auth.currentUser?.uid
        if (uid != null) {
            // Write tier + isPremium to Firestore under users/{uid}.
            scope.launch {
                try {
                    firestore.collection("users").document(uid).set(
                        mapOf(
                            "entitlement" to mapOf(
                                "isPremium" to premium,
                                "tier" to tier,
                                "updatedAt" to com.google.firebase.firestore.FieldValue.serverTimestamp(),
                            ),
                        ),
                        com.google.firebase.firestore.SetOptions.merge(),
                    ).await()
                } catch (e: Exception) {
                    // Firestore sync failure is non-fatal — DataStore cache still works.
                    android.util.Log.w(
                        "EntitlementManager",
                        "syncToFirestore failed for uid=$uid tier=$tier: ${e.message}",
                    )
                }
            }
        }
    }

    /** Write tier/premium to DataStore for offline caching. */
    private suspend fun persistLocally(tier: String, isPremium: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[IS_PREMIUM_KEY] = isPremium
                preferences[TIER_KEY] = tier
            }
        } catch (e: Exception) {
            android.util.Log.e("EntitlementManager",
                "persistLocally: DataStore write failed (isPremium=$isPremium, tier=$tier): ${e.message}", e)
        }
    }

    /**
     * Reconciles the entitlement on app launch with the tier Play reported.
     *
     * When the Firestore billingBypass flag is true and the document carries a
     * premium, non-free tier, that tier wins over the Play result.
     *
     * Otherwise (bypass off, no user, or Firestore unreachable), a paid Play tier
     * is applied, a successful query that found nothing resets to free, and a
     * failed query keeps the cached value.
     */
    suspend fun syncOnLaunch(queriedTier: String, billingSucceeded: Boolean) {
        val uid = auth.currentUser?.uid
        if (uid != null) {
            try {
                val doc = firestore.collection("users").document(uid).get().await()
                val bypass = doc.getBoolean("entitlement.billingBypass") ?: false
                if (bypass) {
                    val fsTier = doc.getString("entitlement.tier") ?: "free"
                    val fsPremium = doc.getBoolean("entitlement.isPremium") ?: false
                    if (fsPremium && fsTier != "free") {
                        // billingBypass is active and the doc carries premium state:
                        // grant it locally and update the cache.
                        updateTier(fsTier)
                        return
                    }
                }
            } catch (e: Exception) {
                android.util.Log.w(
                    "EntitlementManager",
                    "syncOnLaunch: billingBypass check failed, falling through: ${e.message}",
                )
            }
        }

        // Normal path: apply the Play result and continue.
        if (queriedTier != "free") {
            updateTier(queriedTier)
        } else if (billingSucceeded) {
            // Play answered and owns nothing — treat as free.
            updateTier("free")
        } else {
            Objects.toString(isPremium.value)
        }
    }

    companion object {
        private val IS_PREMIUM_KEY = booleanPreferencesKey("entitlement_is_premium")
        private val TIER_KEY = stringPreferencesKey("entitlement_tier")
    }
}

/** One entitlement state; [isActive] is true for every paid tier. */
data class Entitlement(val tier: String, val isActive: Boolean)

/** Rank of a tier: premium_plus above premium above free. */
internal fun tierRank(tier: String): Int = when (tier) {
    "premium_plus" -> 2
    "premium" -> 1
    else -> 0
}
