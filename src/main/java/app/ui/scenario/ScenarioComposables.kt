/*
 * Draws the scenario map screen: a title bar with a driving-grade badge, then three tiers of
 * scenario cards laid out two per row. Each tier sits under a header that shows unlock progress
 * while the tier is locked. ScenarioMapScreen collects the view model's UI state and refreshes it
 * on every resume. Over the map it layers a paywall dialog, an ad gate sheet and a snackbar for
 * failed ad loads, each driven by flags in that state. Taps on cards and on the gate go back to
 * the view model, which receives the navigation callback and decides what opens, while the card
 * and badge helpers only turn state into colours, symbols and dimming.
 */
package app.ui.scenario

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import app.actor.ScenarioCatalog

import com.app.dttireland.R
import com.app.dttireland.data.model.MasteryLevel
import com.app.dttireland.ui.scenario.DrivingGrade
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import app.paywall.PaywallScreen

/**
 * Shows the grade's label on a rounded chip whose colours come from the grade: fixed greens, blue
 * and amber from A_PLUS down to C, and the theme's surface-variant pair for DEVELOPING and NONE,
 * so those two look alike.
 */
@Composable
private fun DrivingGradeBadge(grade: DrivingGrade) {
    val (bg, textColor) = when (grade) {
        DrivingGrade.A_PLUS -> Color(0xFF1B5E20) to Color.White
        DrivingGrade.A -> Color(0xFF2E7D32) to Color.White
        DrivingGrade.B -> Color(0xFF1565C0) to Color.White
        DrivingGrade.C -> Color(0xFFF57F17) to Color.White
        DrivingGrade.DEVELOPING,
        DrivingGrade.NONE -> MaterialTheme.colorScheme.surfaceVariant to MaterialTheme.colorScheme.onSurfaceVariant
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bg)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = grade.label,
            style = MaterialTheme.typography.titleMedium.copy(
                color = textColor,
                fontWeight = FontWeight.ExtraBold
            )
        )
    }
}

@Composable
internal fun MasteryBadgeSmall(level: MasteryLevel) {
    // The early return happens before anything is emitted, so for any level outside the four
    // listed the caller gets no text and no reserved space.
    val (text, color) = when (level) {
        MasteryLevel.MASTERED -> "★★★" to Color(0xFF6A1B9A)
        MasteryLevel.GOLD -> "★★" to Color(0xFFFF8F00)
        MasteryLevel.SILVER -> "★" to Color(0xFF546E7A)
        MasteryLevel.BRONZE -> "✓" to Color(0xFF6D4C41)
        else -> return  // No badge for the remaining levels
    }
    Text(
        text = text,
        style = MaterialTheme.typography.labelSmall.copy(
            color = color,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Wraps one map item in a card. A locked item is dimmed to 45% opacity and its click handler is
 * disabled, so taps on a locked card stop here and never reach the view model.
 */
@Composable
private fun ScenarioCard(
    item: ScenarioMapItem,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // An item with no mastery record is treated as UNLOCKED, so the card body never receives a
    // null level.
    val mastery = item.mastery?.masteryLevelEnum ?: MasteryLevel.UNLOCKED
    val locked  = item.isLocked
    val alpha   = if (locked) 0.45f else 1f

    Card(
        modifier  = modifier
            .alpha(alpha)
            .clickable(enabled = !locked, onClick = onClick),
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border    = if (item.isDailyChallenge && !locked) {
            // Only an unlocked daily challenge gets the primary-colour outline; a locked daily
            // challenge looks like any other locked card.
            BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
        } else null
    ) {
        // The three-argument overload draws the card body from the lock flag and mastery level
        // already derived above.
        ScenarioCard(item, locked, mastery)
    }
}

/**
 * Entry point for the map. The view model comes from Hilt unless a caller passes one, and
 * onScenarioClick is the navigation action handed down to card taps and to the ad gate.
 */
@Composable
fun ScenarioMapScreen(
    onScenarioClick: (scenarioId: String) -> Unit,
    onBack: () -> Unit,
    viewModel: ScenarioMapViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Captured outside the dialog so the paywall can be given this context rather than the
    // dialog's own.
    val activityContext = LocalContext.current
    // Resolved during composition because the coroutine that shows the snackbar cannot call
    // stringResource.
    val adUnavailableText = stringResource(R.string.scenario_ad_gate_ad_unavailable)
    // Used as the upgrade label only when the state holds no formatted premium price.
    val adPremiumCta = stringResource(R.string.paywall_tier_premium_fallback_price)

    // Reloads state on every ON_RESUME, which covers the first time the screen resumes as well as
    // each return to it.
    androidx.lifecycle.compose.LifecycleEventEffect(
        androidx.lifecycle.Lifecycle.Event.ON_RESUME
    ) { viewModel.refresh() }

    // usePlatformDefaultWidth = false lets the paywall use the full window width instead of the
    // platform dialog width. Dismissing the dialog and closing the paywall both call
    // dismissPaywall.
    if (uiState.showPaywall) {
        Dialog(
            onDismissRequest = { viewModel.dismissPaywall() },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The paywall takes the activity from LocalContext, which inside a dialog is the
            // dialog's own context.
            CompositionLocalProvider(LocalContext provides activityContext) {
                PaywallScreen("scenario", { viewModel.dismissPaywall() })
            }
        }
    }

    if (uiState.showAdGateSheet) {
        // The sheet appears only when the flag is set and a title key is present; with a null key
        // nothing is drawn even though showAdGateSheet is true. On ad completion the view model
        // receives onScenarioClick, so any navigation after the ad is its decision.
        uiState.adGateScenarioTitleKey?.let { titleKey ->
            ScenarioAdGateSheet(
                scenarioTitleRes = titleKey,
                adReady = uiState.adGateAdReady,
                adPlaying = uiState.adGateAdPlaying,
                notifyWhenReady = uiState.rememberGrant,
                premiumPriceCta = uiState.premiumFormattedPrice ?: adPremiumCta,
                onUpgradePremium = { viewModel.onAdGateUpgrade() },
                onDismiss = { viewModel.onAdGateDismiss() },
                onNotifyMeWhenReadyChange = { viewModel.onToggleRememberGrant(it) },
                onAdComplete = { viewModel.onAdGateWatchAd(onScenarioClick) }
            )
        }
    }

    // Keyed on adLoadFailed, so the effect reruns each time the flag changes but acts only when it
    // is true. showSnackbar suspends until the snackbar is dismissed or times out, so the gate is
    // closed and the flag cleared only after the message has been seen. Clearing the flag is what
    // lets a later failure trigger the effect again.
    LaunchedEffect(uiState.adLoadFailed) {
        if (uiState.adLoadFailed) {
            // The work runs in the screen's remembered scope, so it is not cancelled when clearing
            // the flag changes this effect's key.
            scope.launch {
                snackbarHostState.showSnackbar(adUnavailableText)
                viewModel.onAdGateDismiss()
                viewModel.clearAdLoadFailed()
            }
        }
    }

    // statusBarsPadding keeps the title bar below the status bar, and the Scaffold's inner padding
    // is forwarded to the content.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { innerPadding ->
        ScenarioMapContent(
            paddingValues = innerPadding,
            uiState = uiState,
            viewModel = viewModel,
            onScenarioClick = onScenarioClick,
            onBack = onBack
        )
    }

}

/**
 * Header for one tier. When locked it adds a lock icon, a progress sentence built from lockCopyRes
 * with bronzeCount and requiredMin as its two format arguments, and a bar filled to their ratio. A
 * non-null lockMessage is shown whether or not the tier is locked.
 */
@Composable
fun TierHeader(
    title:        String,
    subtitle:     String,
    locked:       Boolean = false,
    lockMessage:  String?,
    bronzeCount:  Int = 0,
    requiredMin:  Int = 4,
    lockCopyRes:  Int = R.string.scenario_tier_lock_progress
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (locked) {
            Icon(
                imageVector  = Icons.Outlined.Lock,
                contentDescription = null,
                modifier     = Modifier.size(16.dp).padding(top = 2.dp),
                tint         = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Column(Modifier.weight(1f)) {
            // The title is muted to onSurfaceVariant while locked and otherwise uses onBackground.
            Text(
                text       = title,
                style      = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.ExtraBold,
                    color      = if (locked)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.onBackground
                )
            )
            Text(
                text  = subtitle,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
            lockMessage?.let {
                Spacer(Modifier.height(2.dp))
                Text(
                    text  = it,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65f)
                    )
                )
            }
            if (locked) {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = stringResource(lockCopyRes, bronzeCount, requiredMin),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(Modifier.height(4.dp))
                // Fill is bronzeCount divided by requiredMin, clamped to 0..1. For example, 3 of 4
                // gives 0.75, and 6 of 4 gives a full bar instead of overflowing.
                LinearProgressIndicator(
                    progress = {
                        (bronzeCount / requiredMin.toFloat()).coerceIn(0f, 1f)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceContainerHighest
                )
            }
        }
    }
}

/**
 * The map body: a title bar with the driving grade, then each tier's header followed by its
 * scenario cards, two to a row. A tier's header shows its unlock progress while it is locked.
 */
@Composable
private fun ScenarioMapContent(
    paddingValues: PaddingValues,
    uiState: ScenarioMapUiState,
    viewModel: ScenarioMapViewModel,
    onScenarioClick: (String) -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(paddingValues)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(R.string.common_back))
            }
            Text(
                text = stringResource(R.string.scenario_map_title),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold),
                modifier = Modifier.weight(1f)
            )
            DrivingGradeBadge(uiState.drivingGrade)
            Spacer(Modifier.width(16.dp))
        }
        // While loading, the title bar and grade badge stay visible and only the area below
        // becomes a centred spinner. return@Column skips the tier list entirely.
        if (uiState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The foundation tier is never drawn as locked because locked keeps its default, and
            // its lockMessage slot carries the difficulty legend instead of a lock note.
            item {
                TierHeader(
                    title = stringResource(R.string.scenario_tier_foundation),
                    subtitle = stringResource(R.string.scenario_tier_foundation_subtitle),
                    lockMessage = stringResource(R.string.scenario_tier_diff_legend)
                )
            }
            scenarioRows(uiState.foundationItems, viewModel, onScenarioClick)
            // Intermediate progress is the foundation bronze count over the size of
            // ScenarioCatalog.firstTier. With a five-scenario first tier and two bronzes, the bar
            // sits at 0.4.
            item {
                TierHeader(
                    title = stringResource(R.string.scenario_tier_intermediate),
                    subtitle = stringResource(R.string.scenario_tier_intermediate_subtitle),
                    locked = !uiState.intermediateUnlocked,
                    lockMessage = null,
                    bronzeCount = uiState.foundationBronzeCount,
                    requiredMin = ScenarioCatalog.firstTier.size
                )
            }
            scenarioRows(uiState.intermediateItems, viewModel, onScenarioClick)
            // The same pattern one level up: intermediate bronzes counted against
            // ScenarioCatalog.secondTier, with a separate progress string.
            item {
                TierHeader(
                    title = stringResource(R.string.scenario_tier_advanced),
                    subtitle = stringResource(R.string.scenario_tier_advanced_subtitle),
                    locked = !uiState.advancedUnlocked,
                    lockMessage = null,
                    bronzeCount = uiState.intermediateBronzeCount,
                    requiredMin = ScenarioCatalog.secondTier.size,
                    lockCopyRes = R.string.scenario_tier_advanced_lock_progress
                )
            }
            scenarioRows(uiState.advancedItems, viewModel, onScenarioClick)
        }
    }
}

/** One row per two cards; a tap asks the view model for the lock decision on that scenario. */
private fun LazyListScope.scenarioRows(
    items: List<ScenarioMapItem>,
    viewModel: ScenarioMapViewModel,
    onScenarioClick: (String) -> Unit,
) {
    // chunked(2) splits the list into rows of two, leaving any odd item alone at the end: five
    // items give rows of 2, 2 and 1. An empty tier adds no rows, so only its header shows.
    items(items.chunked(2)) { pair ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each card takes equal weight. A tap sends the scenario id, its title key and the
            // navigation callback to the view model instead of navigating directly.
            pair.forEach { item ->
                ScenarioCard(
                    item,
                    { viewModel.onScenarioTapped(item.scenario.id, item.scenario.titleKey, onScenarioClick) },
                    Modifier.weight(1f)
                )
            }
            // Keeps a lone card at half width.
            if (pair.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
