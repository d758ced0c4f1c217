/*
 * Checks how the scenario map decides whether a tap opens a scenario, shows the ad gate or shows
 * the paywall, and when the intermediate tier unlocks. Each test builds one ScenarioMapViewModel
 * after signing a new user in, and shares the same DataStore and EntitlementManager with it, so
 * writing an ad grant or a tier from the test changes what the ViewModel sees. A tap hands the
 * ViewModel a navigate callback that records scenario ids, and then pumps the main looper. The
 * test then reads uiState and the logged analytics event names.
 */
package com.app.dttireland.ui.scenario

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.actor.ScenarioCatalog
import app.ads.rewarded.RewardedAdManager
import app.billing.BillingManager
import app.billing.EntitlementManager
import app.data.repository.FirebaseScenarioRepository
import app.fileevents.AppDataStore
import com.app.dttireland.R
import com.app.dttireland.data.connectivity.NetworkConnectivityObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The scenario map's lock decision and tier unlocks, through ScenarioMapViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScenarioMapLockTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * A preferences DataStore in its own test file, given to the ViewModel as well, so that
     * grantUntil writes the very key the ViewModel reads.
     */
    private val dataStore = AppDataStore(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            context.preferencesDataStoreFile("scenario_map_test")
        }
    )
    private val analytics = AnalyticsTracker(FirebaseAnalytics.getInstance(context))
    /**
     * One EntitlementManager is shared by the ViewModel, RewardedAdManager and BillingManager, so
     * updateTier in a test reaches all of them.
     */
    private val entitlement = EntitlementManager(dataStore, firestore, auth)
    private lateinit var vm: ScenarioMapViewModel
    /**
     * Ids passed to the navigate callback, in tap order; while it stays empty, no tap was let
     * through.
     */
    private val navigatedTo = mutableListOf<String>()

    /**
     * The first scenario of each tier; the tests expect the first to be free behind the ad gate
     * and the second to be premium.
     */
    private val foundation = ScenarioCatalog.firstTier.first()
    private val intermediate = ScenarioCatalog.secondTier.first()

    @Before
    fun signInAndOpenTheMap() {
        // Creating the account signs the user in, and this has to happen before the ViewModel is
        // built; the mastery test reads currentUser!! and would fail without it.
        auth.createUserWithEmailAndPassword("driver@example.com", "secret123")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Loads the bundled defaults so RemoteConfigFetcher has values without a fetch.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        vm = ScenarioMapViewModel(
            FirebaseScenarioRepository(firestore, auth),
            entitlement,
            RewardedAdManager(context, entitlement, analytics),
            analytics,
            remoteconfig.RemoteConfigFetcher(remoteConfig),
            dataStore,
            BillingManager(context, entitlement, analytics),
            NetworkConnectivityObserver(context),
        )
        // Lets the ViewModel's first loads finish, so tests that read uiState at once see the
        // settled map.
        idle()
    }

    @Test
    fun aFreeUserMeetsTheAdGateBeforeAFreeScenario() {
        tap(foundation.id, foundation.titleKey)
        val state = vm.uiState.value
        assertTrue(state.showAdGateSheet)
        assertEquals(foundation.titleKey, state.adGateScenarioTitleKey)
        assertEquals(foundation.id, state.adGateScenarioId)
        assertTrue(navigatedTo.isEmpty())
        assertTrue(events().contains("ad_gate_shown"))

        // Dismissing has to clear both the sheet flag and the title key it showed.
        vm.onAdGateDismiss()
        assertFalse(vm.uiState.value.showAdGateSheet)
        assertNull(vm.uiState.value.adGateScenarioTitleKey)
    }

    @Test
    fun aFreeUserMeetsThePaywallBeforeAPremiumScenario() {
        tap(intermediate.id, intermediate.titleKey)
        assertTrue(vm.uiState.value.showPaywall)
        assertFalse(vm.uiState.value.showAdGateSheet)
        assertTrue(navigatedTo.isEmpty())
        assertTrue(events().contains("paywall_shown"))
    }

    @Test
    fun aPremiumUserPlaysAtOnce() {
        // runBlocking waits until the tier is written; the idle that follows lets the ViewModel
        // observe it before the tap.
        runBlocking { entitlement.updateTier("premium") }
        idle()
        tap(intermediate.id, intermediate.titleKey)
        assertEquals(listOf(intermediate.id), navigatedTo)
        assertFalse(vm.uiState.value.showPaywall)
        assertFalse(vm.uiState.value.showAdGateSheet)
    }

    @Test
    fun aRunningAdGrantOpensFreeScenariosForADay() {
        // A grant that ends a minute from now counts as still running.
        grantUntil(System.currentTimeMillis() + 60_000L)
        tap(foundation.id, foundation.titleKey)
        assertEquals(listOf(foundation.id), navigatedTo)
        assertFalse(vm.uiState.value.showAdGateSheet)

        // Once the grant has run out the gate is back.
        grantUntil(System.currentTimeMillis() - 1L)
        tap(foundation.id, foundation.titleKey)
        // The list still holds only the first id, so the second tap did not navigate.
        assertEquals(listOf(foundation.id), navigatedTo)
        assertTrue(vm.uiState.value.showAdGateSheet)
    }

    @Test
    fun masteringEveryFoundationScenarioUnlocksTheIntermediateTier() {
        val state = vm.uiState.value
        assertFalse(state.intermediateUnlocked)
        assertTrue(state.intermediateItems.all { it.isLocked })
        assertFalse(state.foundationItems.any { it.isLocked })
        // Exactly one foundation item is flagged as the daily challenge.
        assertEquals(1, state.foundationItems.count { it.isDailyChallenge })

        val uid = auth.currentUser!!.uid
        ScenarioCatalog.firstTier.forEach {
            // One BRONZE mastery document for each first-tier scenario, written under the
            // signed-in user; the idle below lets the ViewModel pick them up.
            firestore.collection("users").document(uid).collection("scenario_mastery").document(it.id)
                .set(mapOf("scenarioId" to it.id, "masteryLevel" to "BRONZE", "totalAttempts" to 1L, "averageHesitationScore" to 0.6))
        }
        idle()
        val unlocked = vm.uiState.value
        assertTrue(unlocked.intermediateUnlocked)
        // The expected 4 is one bronze for each first-tier scenario written above.
        assertEquals(4, unlocked.foundationBronzeCount)
        assertFalse(unlocked.intermediateItems.any { it.isLocked })
        // Only the next tier opens; advanced items stay locked.
        assertTrue(unlocked.advancedItems.all { it.isLocked })
        assertEquals(DrivingGrade.B, unlocked.drivingGrade)
    }

    private fun tap(id: String, titleKey: Int) {
        vm.onScenarioTapped(id, titleKey) { navigatedTo += it }
        idle()
    }

    private fun grantUntil(ms: Long) {
        // Writes the ViewModel's own key directly, with no idle; the tap that follows pumps the
        // looper.
        runBlocking { dataStore.edit { it[ScenarioMapViewModel.KEY_AD_GRANTED_UNTIL] = ms } }
    }

    /**
     * getInstance with the same context returns the instance that AnalyticsTracker logs to, so
     * this lists the names logged in this test.
     */
    private fun events() = FirebaseAnalytics.getInstance(context).events.map { it.name }

    private fun idle() {
        // DataStore and Firestore answer on other threads; give them a moment, then run the main looper.
        repeat(5) {
            // The wall-clock sleep gives background threads time to answer. idleFor then runs what
            // they posted to the main looper, five times over, so chained answers also land.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
