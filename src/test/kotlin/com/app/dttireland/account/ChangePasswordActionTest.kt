/*
 * Runs ChangePasswordAction directly against FirebaseAuth, using Compose MutableState holders for
 * its inputs, its loading flag, its per-field errors and its result. The test passes five message
 * strings followed by eight states. The assertions show that the second message is used for a
 * wrong current password and the first when no user is signed in. Each test sets the current and
 * new password states, invokes the action inside runBlocking, and reads back which error state was
 * filled.
 */
package com.app.dttireland.account

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.flow.ChangePasswordAction
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Re-authenticate, then update: each failure lands in its own field's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordActionTest {
    private val auth = FirebaseAuth.getInstance()
    private val isLoading = mutableStateOf(false)
    private val passwordError = mutableStateOf<String?>(null)
    private val newPasswordError = mutableStateOf<String?>(null)
    private val confirmPasswordError = mutableStateOf<String?>(null)
    private val reauthError = mutableStateOf<String?>(null)
    private val current = mutableStateOf("")
    private val newPassword = mutableStateOf("")
    private val changed = mutableStateOf(false)
    /**
     * The thirteen arguments are positional, so their order must match the constructor. Because
     * the states are fields, each test starts from false, null and empty values.
     */
    private val action = ChangePasswordAction(
        "no user", "wrong current", "too old", "network", "generic",
        isLoading, passwordError, newPasswordError, confirmPasswordError, reauthError, current, newPassword, changed
    )

    @Test
    fun wrongCurrentPasswordIsTheCurrentFieldsError() {
        // Creating the account also signs it in, which gives the action a current email user to
        // re-authenticate.
        auth.createUserWithEmailAndPassword("gus@example.com", "old-password")
        current.value = "not-it"
        newPassword.value = "new-password"
        // runBlocking waits for the suspend action to finish, so the states read below are final.
        runBlocking { action() }
        // A rejected re-authentication goes to the current-password field, not to the
        // account-level reauthError, and isLoading is back to false once the action returns.
        assertEquals("wrong current", passwordError.value)
        assertNull(reauthError.value)
        assertFalse(changed.value)
        assertFalse(isLoading.value)
    }

    @Test
    fun rightCurrentPasswordChangesIt() {
        auth.createUserWithEmailAndPassword("hal@example.com", "old-password")
        current.value = "old-password"
        newPassword.value = "new-password"
        runBlocking { action() }
        assertTrue(changed.value)
        assertNull(passwordError.value)

        auth.signOut()
        // Signing in with each password proves that the change reached the account, not only that
        // the changed flag was set.
        assertTrue(auth.signInWithEmailAndPassword("hal@example.com", "new-password").isSuccessful)
        assertFalse(auth.signInWithEmailAndPassword("hal@example.com", "old-password").isSuccessful)
    }

    @Test
    fun withoutAnEmailAccountTheErrorIsAccountLevel() {
        // No account is created in this test, so there is no current user, and the first message
        // lands in reauthError.
        current.value = "anything"
        runBlocking { action() }
        assertEquals("no user", reauthError.value)
        assertFalse(changed.value)
    }
}
