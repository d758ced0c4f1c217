package app.billing

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.data.repository.FirebaseUserRepo
import com.app.dttireland.MainActivity
import com.app.dttireland.analyticsConsentKey
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking

/**
 * A learner who registered (as the register screen does), verified the address, finished
 * onboarding with analytics consent and signed in again.
 */
fun registerVerifiedLearner(context: Context) {
    val auth = FirebaseAuth.getInstance()
    runBlocking {
        FirebaseUserRepo(auth, FirebaseFirestore.getInstance(), MainScope())
            .emailSignUp("learner@example.com", "secret-pass", "Learner").getOrThrow()
        context.dataStore.edit {
            it[onboardingCompleteKey] = true
            it[analyticsConsentKey] = true
        }
    }
    auth.currentUser!!.sendEmailVerification().result
    auth.openEmailVerificationLink("learner@example.com")
    auth.signOut()
    auth.signInWithEmailAndPassword("learner@example.com", "secret-pass").result
}

/** Starts the app for the learner of [registerVerifiedLearner]. */
fun startAsVerifiedLearner(context: Context): ActivityScenario<MainActivity> {
    registerVerifiedLearner(context)
    return ActivityScenario.launch(MainActivity::class.java)
}
