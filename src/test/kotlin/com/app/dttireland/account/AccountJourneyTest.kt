/*
 * Each test launches MainActivity through AccountTestSupport with onboarding marked done, so the
 * login screen comes first, and drives it by visible text. The email tests create the account,
 * then sign out. They check the error messages, the routing of unverified users and the password
 * reset. The Facebook test answers the SDK's login activity by dispatching its result by hand. The
 * Google test removes the credential service to reach the failure path. Results are checked on
 * screen and on FirebaseAuth's currentUser.
 */
package com.app.dttireland.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * The account jobs from the app's start: sign in, reset, Google and Facebook (register and verify
 * run from a fresh install in OnboardingJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountJourneyTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Shares the compose rule, so its waits and clicks act on this test's screens.
     */
    private val app = AccountTestSupport(compose)

    @Test
    fun signInShowsTheMappedErrorThenGoesHome() {
        app.createAccount("bob@example.com", "correct-horse", "Bob")
        // Creating the account signs it in; signing out makes the app open on login.
        app.auth.signOut()
        app.startApp()

        app.type("Email", "bob@example.com")
        app.type("Password", "wrong-horse")
        app.click("Sign in")
        app.waitFor("Incorrect email or password.")
        // A failed sign-in leaves no user signed in.
        assertNull(app.auth.currentUser)

        app.type("Password", "correct-horse")
        app.click("Sign in")
        app.waitFor("Practice")
        assertEquals("bob@example.com", app.auth.currentUser?.email)
    }

    @Test
    fun unverifiedSignInGoesToEmailVerification() {
        // verified = false skips the verification steps, so sign-in succeeds but routes to the
        // verify screen.
        app.createAccount("cat@example.com", "password1", "Cat", verified = false)
        app.auth.signOut()
        app.startApp()

        app.type("Email", "cat@example.com")
        app.type("Password", "password1")
        app.click("Sign in")
        app.waitFor("Verify your email")
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        app.createAccount("eve@example.com", "password1", "Eve")
        app.auth.signOut()
        app.startApp()

        app.click("Forgot password?")
        app.type("Email", "nobody@example.com")
        app.click("Send reset link")
        // An unknown address gets the same message as a wrong password.
        app.waitFor("Incorrect email or password.")

        app.type("Email", "eve@example.com")
        app.click("Send reset link")
        app.waitFor("We sent a password reset link to eve@example.com.")
        app.click("Back to sign in")
        app.waitFor("Continue with Google")
    }

    @Test
    fun facebookSignInGoesHome() {
        val scenario = app.startApp()
        app.click("Continue with Facebook")

        // The SDK opened its login activity; the user finishes there and it returns a token.
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // Robolectric recorded the launch; its class shows the SDK opened its own login
            // activity.
            assertEquals("com.facebook.FacebookActivity", started.intent.component?.className)
            val permissions = setOf("email", "public_profile")
            // The request and token are built so the result can be packaged under the extra the
            // SDK's login fragment reads back.
            val request = LoginClient.Request(
                LoginBehavior.NATIVE_WITH_FALLBACK, permissions, DefaultAudience.FRIENDS, "rerequest",
                "YOUR_FACEBOOK_APP_ID", "auth-1"
            )
            val token = AccessToken(
                "fb-token-1", "YOUR_FACEBOOK_APP_ID", "fb-user-1", permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null
            )
            val data = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
            // Using the recorded request code delivers the result to the callback registered for
            // that launch, as if the login activity had returned.
            activity.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, data)
        }
        app.waitFor("Practice")
        // The newest provider entry belongs to the Facebook credential.
        assertEquals("facebook.com", app.auth.currentUser?.providerData?.last()?.providerId)
    }

    @Test
    fun googleSignInWithoutACredentialProviderShowsTheError() {
        val scenario = app.startApp()
        // A device with no credential provider at all.
        scenario.onActivity { activity ->
            Shadow.extract<ShadowContextImpl>(activity.baseContext).removeSystemService(Context.CREDENTIAL_SERVICE)
        }
        app.click("Continue with Google")
        // The failure is shown as the generic message, and no user is signed in.
        app.waitFor("Sign-in failed. Please try again.")
        assertNull(app.auth.currentUser)
    }
}
