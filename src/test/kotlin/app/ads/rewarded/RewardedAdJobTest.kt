/*
 * Drives the app from launch, as a verified learner, through the home screen's rewarded XP offer
 * and checks what the offer changes. The test waits for the greeting and then for the ads manager
 * to report a loaded ad. It then cycles the activity to CREATED and back to RESUMED so the home
 * screen checks the offer again. After the click it waits until the button is gone and a
 * rewarded_ad_completed event is logged. Last, it polls the signed-in user's document until
 * lastDailyXpBonusDate equals today's date.
 */
package app.ads.rewarded

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.billing.startAsVerifiedLearner
import com.app.dttireland.DttIrelandApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rewarded placement from the app's start: the home screen's daily XP bonus. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RewardedAdJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: DttIrelandApplication = ApplicationProvider.getApplicationContext()

    /**
     * Polls for up to 15 seconds until at least one node shows exactly [text]; compose waitUntil
     * throws when the time runs out, which fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun watchingTheDailyBonusAdGrantsTheBonus() {
        val activity = startAsVerifiedLearner(app)
        waitFor("Hi, Learner")
        // The lifecycle cycle below only brings the offer up once an ad is available, so this wait
        // has to come first.
        compose.waitUntil(15_000) { app.adsManager.isAdAvailable() }
        // The offer is checked on each return to the home screen; by now an ad has loaded.
        activity.moveToState(Lifecycle.State.CREATED)
        activity.moveToState(Lifecycle.State.RESUMED)

        waitFor("Watch and earn 10 XP")
        // performScrollTo brings the button into view on the 411x891 dp screen set in @Config
        // before the click.
        compose.onNodeWithText("Watch and earn 10 XP").performScrollTo().performClick()

        // The stand-in plays the ad through; the reward is logged and today's bonus recorded.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Watch and earn 10 XP").fetchSemanticsNodes().isEmpty() &&
                FirebaseAnalytics.getInstance(app).events.any { it.name == "rewarded_ad_completed" }
        }
        val completed = FirebaseAnalytics.getInstance(app).events.filter { it.name == "rewarded_ad_completed" }
        // A one-element list also shows that the reward was logged only once.
        assertEquals(listOf("daily_xp_bonus"), completed.map { it.params.getString("placement") })
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        compose.waitUntil(15_000) {
            // get().result reads the task's result directly; the loop retries until the write has
            // landed and the stored string matches LocalDate.toString() in yyyy-MM-dd form.
            FirebaseFirestore.getInstance().collection("users").document(uid).get().result
                .getString("lastDailyXpBonusDate") == LocalDate.now().toString()
        }
    }
}
