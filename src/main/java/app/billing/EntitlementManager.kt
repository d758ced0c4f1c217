package app.billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Objects
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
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
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _isPremium = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    private val _tier = MutableStateFlow("free")
    val tier: StateFlow<String> = _tier.asStateFlow()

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

        var lastSyncedUid: String? = auth.currentUser?.uid
        auth.addAuthStateListener { firebaseAuth ->
            val uid = firebaseAuth.currentUser?.uid
            if (uid == lastSyncedUid) return@addAuthStateListener
            lastSyncedUid = uid
        }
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
     * Reconciles the entitlement on app launch or profile load.
     *
     * When the Firestore billingBypass flag is true and the document carries a
     * premium, non-free tier, that tier wins over the cached value.
     *
     * Otherwise (bypass off, no user, or Firestore unreachable), the cached
     * value is applied.
     */
    suspend fun syncOnLaunch(cachedTier: String, cachedIsPremium: Boolean) {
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

        // Normal path: apply the cache and continue.
        if (cachedTier != "free") {
            updateTier(cachedTier)
        } else if (cachedIsPremium) {
            // Edge case: premium cached but tier is free — treat as free.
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
