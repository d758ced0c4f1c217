/*
 * Backs the profile screen by loading name and email, computing a driving grade from scenario
 * mastery, exposing dark mode and language from DataStore, and handling sign-out and account
 * deletion. Two coroutines started at creation write separate fields of one ProfileUiState, so
 * either may finish first. Profile loading reads the stored user once and, if none exists, creates
 * one from the signed-in account's details. Deletion runs a fixed sequence ending with clearing
 * local preferences, and reports failure through the error field. The provider and photo helpers
 * read the current signed-in user afresh on every call.
 */
package com.app.dttireland.ui.profile

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.dttireland.darkModeEnabledKey
import com.app.dttireland.R
import com.app.dttireland.selectedLanguageKey
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.data.model.ScenarioMastery
import com.app.dttireland.data.model.User
import com.app.dttireland.dataStore
import com.app.dttireland.notifications.NotificationScheduler
import com.app.dttireland.ui.scenario.DrivingGrade
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.offline.OfflineCacheManager
import app.flow.ProfileUiState
import app.flow.darkModeFallbackHandler
import app.data.repository.ScenarioRepository
import app.data.repository.UserRepository
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val scenarioRepository: ScenarioRepository,
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore,
    @ApplicationContext private val appContext: Context,
    private val offlineCacheManager: OfflineCacheManager,
    private val notificationScheduler: NotificationScheduler
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * Dark mode is treated as off when the key is absent or the read fails, as the app theme reads
     * it.
     */
    val darkModeEnabled: Flow<Boolean> = appContext.dataStore.data
        .map { prefs -> prefs[darkModeEnabledKey] ?: false }
        .catch { darkModeFallbackHandler(it) }

    /**
     * A failed read emits null, the same as an absent key.
     */
    val currentLanguage: Flow<String?> = appContext.dataStore.data
        .map { prefs -> prefs[selectedLanguageKey] }
        .catch { emit(null) }

    init {
        loadProfile()
        loadDrivingGrade()
    }

    private fun loadDrivingGrade() {
        viewModelScope.launch {
            // With no signed-in user, the grade stays at its default.
            val currentUser = auth.currentUser ?: return@launch
            val mastery = scenarioRepository.getUserMastery(currentUser.uid)
            val grade = computeDrivingGrade(mastery)
            _uiState.update { it.copy(drivingGrade = grade) }
        }
    }

    fun computeDrivingGrade(masteryList: List<ScenarioMastery>): DrivingGrade {
        // Scenarios never attempted are ignored; if none were attempted, the grade is NONE.
        val played = masteryList.filter { it.totalAttempts > 0 }
        if (played.isEmpty()) return DrivingGrade.NONE
        val avgScore = played.map { it.averageHesitationScore }.average().toFloat()
        val levels = played.map { it.masteryLevelEnum }
        // unlocked counts every level past LOCKED and UNLOCKED, so its count includes everything
        // in silverOrAbove and goldOrAbove.
        val unlocked = levels.count { it != MasteryLevel.LOCKED && it != MasteryLevel.UNLOCKED }
        val silverOrAbove = levels.count { it == MasteryLevel.SILVER || it == MasteryLevel.GOLD || it == MasteryLevel.MASTERED }
        val goldOrAbove = levels.count { it == MasteryLevel.GOLD || it == MasteryLevel.MASTERED }
        val total = played.size
        // A strict majority of played scenarios: 4 played gives 3, 5 gives 3 and 1 gives 1.
        val halfTotal = total / 2 + 1
        return when {
            // Checked top-down, and the first match wins. Example: 4 played, average 0.7, levels
            // SILVER, SILVER, GOLD, UNLOCKED. A_PLUS fails because 0.7 < 0.8 and only 1 of 4 is
            // gold or above. A holds because 0.7 ≥ 0.65 and 3 silver or above ≥ 3.
            avgScore >= 0.8f && goldOrAbove >= total -> DrivingGrade.A_PLUS
            avgScore >= 0.65f && silverOrAbove >= halfTotal -> DrivingGrade.A
            avgScore >= 0.5f && unlocked >= halfTotal -> DrivingGrade.B
            // C needs only one scenario past UNLOCKED; anything below these bars is DEVELOPING.
            avgScore >= 0.30f && unlocked >= 1 -> DrivingGrade.C
            else -> DrivingGrade.DEVELOPING
        }
    }

    private fun loadProfile() {
        viewModelScope.launch {
            val firebaseUser = auth.currentUser
            if (firebaseUser != null) {
                // first() takes a single emission, so later changes to the stored user do not
                // reach this state.
                val user = userRepository.observeUser(firebaseUser.uid).first()
                // With no stored user, one is built from the auth account, using empty strings for
                // a missing name or email and "en" as the language.
                if (user != null) {
                    _uiState.value = _uiState.value.copy(
                        userName = user.displayName,
                        userEmail = user.email,
                        isLoading = false
                    )
                } else {
                    // New user without complete profile - save Firebase Auth info
                    val newUser = User(
                        uid = firebaseUser.uid,
                        displayName = firebaseUser.displayName ?: "",
                        email = firebaseUser.email ?: "",
                        preferredLanguage = "en",
                        createdAt = System.currentTimeMillis()
                    )
                    // The state is filled only after saveUser returns; if it throws, the state is
                    // not updated.
                    userRepository.saveUser(newUser)
                    _uiState.value = _uiState.value.copy(
                        userName = newUser.displayName,
                        userEmail = newUser.email,
                        isLoading = false
                    )
                }
            } else {
                // Signed out: loading ends, and name and email keep their defaults.
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

    fun setDarkMode(enabled: Boolean) {
        viewModelScope.launch {
            // darkModeEnabled re-emits from the same DataStore after this edit.
            appContext.dataStore.edit { prefs ->
                prefs[darkModeEnabledKey] = enabled
            }
        }
    }

    fun signOut() {
        viewModelScope.launch {
            // Cancel notifications before signing out
            notificationScheduler.cancelAll()
            auth.signOut()
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Resets error and deleteSuccess so that a retry starts from a clean state.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null, deleteSuccess = false)
            // With no signed-in user, the error is reported and none of the deletion steps run.
            val firebaseUser = auth.currentUser ?: run {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Not signed in")
                return@launch
            }
            // Steps run in order, and the first one that throws skips the rest. Because the
            // account is deleted after the cloud data, any earlier failure leaves the user still
            // signed in.
            try {
                // Steps done before a failure are not undone: a failed Firestore or account delete
                // still leaves notifications cancelled and the offline cache cleared.
                val uid = firebaseUser.uid

                // Cancel all scheduled notifications
                notificationScheduler.cancelAll()

                // Clear offline cache
                offlineCacheManager.clearCache()

                // Delete the user's Firestore document
                db.collection("users").document(uid).delete().await()

                // Delete the Firebase Auth account
                firebaseUser.delete().await()

                // Clear local DataStore preferences last: clearing them sends the app back to
                // onboarding, so a refused deletion (recent login needed) must come before it.
                appContext.dataStore.edit { it.clear() }

                // deleteSuccess becomes true only after every step, preferences included, has
                // finished.
                _uiState.value = _uiState.value.copy(isLoading = false, deleteSuccess = true)
            } catch (e: FirebaseAuthRecentLoginRequiredException) {
                // Caught before the general Exception handler, which would otherwise take this
                // subtype. The account stays, and a fixed message asks the user to sign in again.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Please sign out and sign in again before deleting your account"
                )
            } catch (e: Exception) {
                // Uses the exception's localized message, or the generic app error string when it
                // has none.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.localizedMessage ?: appContext.getString(com.app.dttireland.R.string.app_error_generic)
                )
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Returns the human-readable sign-in provider name based on the current user's providers.
     */
    fun getSignInProviderLabel(): String {
        // No signed-in user gives the unknown-provider label.
        val user = auth.currentUser ?: return appContext.getString(com.app.dttireland.R.string.profile_provider_unknown)
        // The "firebase" entry is dropped, and the rest are matched in the order Google, Apple,
        // email, so a user with both Google and password linked shows Google. Any other provider
        // is shown by its raw id, and an empty list gives the unknown label.
        val providers = user.providerData.map { it.providerId }.filter { it != "firebase" }
        return when {
            providers.contains("google.com") -> appContext.getString(com.app.dttireland.R.string.profile_provider_google)
            providers.contains("apple.com") -> appContext.getString(com.app.dttireland.R.string.profile_provider_apple)
            providers.contains("password") -> appContext.getString(com.app.dttireland.R.string.profile_provider_email)
            else -> providers.firstOrNull() ?: appContext.getString(com.app.dttireland.R.string.profile_provider_unknown)
        }
    }

    /**
     * Returns true if the current user signed in with email/password.
     */
    fun isEmailPasswordUser(): Boolean {
        val user = auth.currentUser ?: return false
        // True whenever a password provider is linked, even alongside others.
        return user.providerData.any { it.providerId == "password" }
    }

    /**
     * Returns the user's photo URL if available, null otherwise.
     */
    fun getPhotoUrl(): String? = auth.currentUser?.photoUrl?.toString()

    companion object {
        private const val TAG = "ProfileViewModel"
    }
}
