/*
 * Checks RewardedAdManager's rules directly, on TestMoney's context, entitlement and analytics,
 * with a Robolectric activity to show ads from. Each test goes through watch, which loads an ad,
 * waits for it, shows it for one placement and reports which callback ran. The tests cover the
 * logged placement, the one-minute gap between rewards across placements, and a premium tier that
 * suppresses every ad.
 */
package app.ads.rewarded

import android.app.Activity
import android.app.Application
import app.billing.TestMoney
import app.billing.waitUntil
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedRulesTest {
    private val money = TestMoney()
    private val ads = RewardedAdManager(money.context, money.entitlement, money.analytics).apply {
        // activityRef gets an activity built through setup(), so the manager has a created and
        // resumed activity in place before any test runs.
        activityRef = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    /** Shows the rewarded ad once an ad is loaded; true when the reward was granted. */
    private fun watch(placement: String): Boolean {
        ads.loadAd()
        waitUntil { ads.rewardedLoaded }
        // Stays null until one of the two callbacks runs; the first callback sets true and the
        // second sets false.
        var rewarded: Boolean? = null
        ads.showRewarded(placement, { rewarded = true }, { rewarded = false })
        waitUntil { rewarded != null }
        return rewarded!!
    }

    @Test
    fun aWatchedAdGrantsTheRewardAndLogsItsPlacement() {
        assertEquals(true, watch("daily_xp_bonus"))
        assertEquals(
            listOf("daily_xp_bonus"),
            money.loggedEvents("rewarded_ad_completed").map { it.params.getString("placement") },
        )
    }

    @Test
    fun rewardsAreAMinuteApart() {
        assertEquals(true, watch("fail_recovery"))
        // This call comes right after the first reward, so it is refused even though its placement
        // differs; the gap counts across placements.
        assertEquals(false, watch("last_question_lifeline"))

        // Moving the last show time back exactly 60 000 ms is enough for the next reward, so a
        // full minute counts as far enough apart.
        ads.lastShownTime = System.currentTimeMillis() - 60_000L
        assertEquals(true, watch("last_question_lifeline"))
    }

    @Test
    fun premiumUsersAreNeverShownAnAd() {
        // updateTier suspends, so it runs in runBlocking before any watch call.
        runBlocking { money.entitlement.updateTier("premium") }

        // watch still returns because the second callback runs and gives false.
        assertEquals(false, watch("extra_exam"))
        assertFalse(ads.isAdAvailable())
        assertFalse(ads.shouldShowBannerOnResult())
        assertEquals(emptyList<Any>(), money.loggedEvents("rewarded_ad_completed"))
    }
}
