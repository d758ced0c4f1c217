/*
 * Drives AuthViewModel through registration, email and social sign-in, email verification,
 * password reset and sign-out. Each test checks both the uiState the view model publishes and what
 * ends up in FirebaseAuth and in the Firestore users collection. Every test builds a fresh view
 * model over the shared auth and firestore instances, calls one action, then runs idle() so work
 * posted to the main looper finishes before uiState is read. Input checks that fail before any
 * auth call are asserted without idle(), which shows they set the error at once. Accounts created
 * directly through auth are signed out first, so the view model starts with no current user.
 */
package com.app.dttireland.account

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import analytics.CrashReporter
import app.data.repository.FirebaseUserRepo
import com.app.dttireland.notifications.AlarmScheduler
import com.app.dttireland.notifications.NotificationPreferences
import com.app.dttireland.notifications.NotificationScheduler
import com.app.dttireland.ui.auth.AuthViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The rules the account jobs rest on, through AuthViewModel and the Firebase Auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same instances are passed into every view model and also read by the assertions, so a
     * test sees exactly what the view model wrote.
     */
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Runs before every test, so WorkManager is in its test mode before any view model is built.
     */
    @Before
    fun workManager() {
        // Signing in schedules the reminders.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    /**
     * One NotificationPreferences instance is shared by the AlarmScheduler and the view model, so
     * both read the same stored settings. MainScope() gives the repository a main-dispatcher
     * scope, whose work runs on the looper that idle() drains.
     */
    private fun newViewModel(): AuthViewModel {
        val prefs = NotificationPreferences(context)
        return AuthViewModel(
            context, auth, FirebaseUserRepo(auth, firestore, MainScope()), CrashReporter(),
            NotificationScheduler(context, AlarmScheduler(context, prefs)), prefs
        )
    }

    /**
     * Runs every task queued on the Robolectric main looper, so the view model's coroutines and
     * auth callbacks complete before uiState is checked.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun registerNeedsEightCharactersThenCreatesAnUnverifiedAccount() {
        val vm = newViewModel()
        // Seven characters is one short of the minimum, so registration stops with the length
        // error and no account is created.
        vm.registerWithEmail("Ann", "ann@example.com", "1234567")
        idle()
        assertEquals("Password must be at least 8 characters.", vm.uiState.value.error)
        assertNull(auth.currentUser)

        // Exactly eight characters passes the length check.
        vm.registerWithEmail("Ann", "ann@example.com", "12345678")
        idle()
        val state = vm.uiState.value
        assertNull(state.error)
        assertTrue(state.success)
        // A new email account reports success while emailVerified stays false; the two are
        // separate flags.
        assertFalse(state.emailVerified)
        assertEquals("Ann", auth.currentUser?.displayName)
        // The profile document exists and the verification mail went out.
        val doc = firestore.collection("users").document(auth.currentUser!!.uid).get().result
        assertEquals("Ann", doc.getString("displayName"))
        assertTrue(auth.openEmailVerificationLink("ann@example.com"))
    }

    @Test
    fun registerRejectsBlankNameBadEmailAndATakenAddress() {
        val vm = newViewModel()
        // A name of only whitespace counts as blank. These checks run before any auth call, so the
        // error can be read without idle().
        vm.registerWithEmail(" ", "ann@example.com", "12345678")
        assertEquals("Please enter your name.", vm.uiState.value.error)
        vm.registerWithEmail("Ann", "not-an-email", "12345678")
        assertEquals("Please enter a valid email address.", vm.uiState.value.error)

        // The address is registered directly and then signed out, so the view model's attempt
        // meets an existing account rather than a signed-in user.
        auth.createUserWithEmailAndPassword("ann@example.com", "12345678")
        auth.signOut()
        vm.registerWithEmail("Ann", "ann@example.com", "12345678")
        idle()
        assertEquals("An account with this email already exists. Try signing in instead.", vm.uiState.value.error)
        assertFalse(vm.uiState.value.success)
    }

    @Test
    fun signInErrorsAreShownAsTheCodeMapsThem() {
        // Creating the account signs it in, so it is signed out before the view model tries to
        // sign in.
        auth.createUserWithEmailAndPassword("bob@example.com", "correct-horse")
        auth.signOut()
        val vm = newViewModel()

        // A wrong password and an unknown address both map to one message, so the screen never
        // tells which of the two was wrong.
        vm.signInWithEmail("bob@example.com", "wrong-password")
        idle()
        assertEquals("Incorrect email or password.", vm.uiState.value.error)
        vm.signInWithEmail("nobody@example.com", "whatever1")
        idle()
        assertEquals("Incorrect email or password.", vm.uiState.value.error)
        // An empty password is rejected locally. currentUser is still null because none of the
        // three attempts signed in.
        vm.signInWithEmail("bob@example.com", "")
        assertEquals("Password cannot be empty.", vm.uiState.value.error)
        assertNull(auth.currentUser)
    }

    @Test
    fun signInTellsWhetherTheAddressIsVerified() {
        auth.createUserWithEmailAndPassword("cat@example.com", "password1")
        // Sending the mail does not verify the address; only opening the link below does.
        auth.currentUser!!.sendEmailVerification()
        auth.signOut()

        val unverified = newViewModel()
        unverified.signInWithEmail("cat@example.com", "password1")
        idle()
        assertTrue(unverified.uiState.value.success)
        assertFalse(unverified.uiState.value.emailVerified)

        // Signed out again, so the second view model signs in fresh and reads the flag after
        // verification.
        auth.signOut()
        auth.openEmailVerificationLink("cat@example.com")
        val verified = newViewModel()
        verified.signInWithEmail("cat@example.com", "password1")
        idle()
        assertTrue(verified.uiState.value.success)
        assertTrue(verified.uiState.value.emailVerified)
    }

    @Test
    fun verificationCheckFollowsTheLinkAndResendSendsAgain() {
        val vm = newViewModel()
        vm.registerWithEmail("Dee", "dee@example.com", "password1")
        idle()

        // checkEmailVerification reports through isEmailVerified, a different field from the
        // emailVerified that sign-in sets.
        vm.checkEmailVerification()
        idle()
        assertFalse(vm.uiState.value.isEmailVerified)

        vm.resendVerificationEmail()
        idle()
        assertTrue(vm.uiState.value.verificationResent)
        // verificationResent is a one-shot flag: consumeVerificationResent clears it once it has
        // been shown.
        vm.consumeVerificationResent()
        assertFalse(vm.uiState.value.verificationResent)

        auth.openEmailVerificationLink("dee@example.com")
        vm.checkEmailVerification()
        idle()
        assertTrue(vm.uiState.value.isEmailVerified)
    }

    @Test
    fun passwordResetIsSentOnlyToAnExistingAccount() {
        auth.createUserWithEmailAndPassword("eve@example.com", "password1")
        auth.signOut()
        val vm = newViewModel()

        // An invalid address fails locally, without idle().
        vm.sendPasswordReset("bad address")
        assertEquals("Please enter a valid email address.", vm.uiState.value.error)
        // An unknown account gets the same wording as a failed sign-in, and passwordResetSent
        // stays false.
        vm.sendPasswordReset("nobody@example.com")
        idle()
        assertEquals("Incorrect email or password.", vm.uiState.value.error)
        assertFalse(vm.uiState.value.passwordResetSent)

        // The spaces around the address do not stop the reset, so the input is accepted in trimmed
        // form.
        vm.sendPasswordReset(" eve@example.com ")
        idle()
        assertNull(vm.uiState.value.error)
        assertTrue(vm.uiState.value.passwordResetSent)
    }

    @Test
    fun googleTokenSignsInTheUserItNamesWithItsVerifiedFlag() {
        // The claims carry the subject, email, name and a true email_verified flag, which the
        // sign-in is expected to take over.
        val claims = """{"sub":"g-123","email":"fay@example.com","name":"Fay","email_verified":true}"""
        // Encoded as unpadded URL-safe Base64 on a single line, the form of a JWT payload.
        val payload = Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val vm = newViewModel()

        // The outer segments are arbitrary text; only the middle payload is what this test depends
        // on.
        vm.signInWithGoogle("header.$payload.signature")
        idle()
        assertTrue(vm.uiState.value.success)
        assertTrue(vm.uiState.value.emailVerified)
        val user = auth.currentUser!!
        assertEquals("fay@example.com", user.email)
        val doc = firestore.collection("users").document(user.uid).get().result
        // The profile document takes its displayName from the name claim.
        assertEquals("Fay", doc.getString("displayName"))
    }

    @Test
    fun facebookTokenSignsInAndCountsAsVerified() {
        val vm = newViewModel()
        // A Facebook sign-in is reported as verified without any verification mail.
        vm.signInWithFacebook("fb-access-token")
        idle()
        assertTrue(vm.uiState.value.success)
        assertTrue(vm.uiState.value.emailVerified)
        assertEquals("facebook.com", auth.currentUser!!.providerData.last().providerId)

        // signOut clears both the auth session and the success flag, with no idle() needed.
        vm.signOut()
        assertNull(auth.currentUser)
        assertFalse(vm.uiState.value.success)
    }
}
