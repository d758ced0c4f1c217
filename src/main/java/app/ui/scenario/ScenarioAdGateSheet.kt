package app.ui.scenario

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OndemandVideo
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/**
 * Bottom sheet in front of a scenario the user may open by watching a rewarded ad: watch the ad
 * (shown when one is ready, disabled while it plays), go premium, or remember the grant for a day.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScenarioAdGateSheet(
    scenarioTitleRes: Int,
    adReady: Boolean,
    adPlaying: Boolean,
    notifyWhenReady: Boolean,
    premiumPriceCta: String,
    onAdComplete: () -> Unit,
    onUpgradePremium: () -> Unit,
    onDismiss: () -> Unit,
    onNotifyMeWhenReadyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        ScenarioAdGateSheetContent(
            scenarioTitleRes, adReady, adPlaying, onAdComplete, premiumPriceCta, onUpgradePremium,
            notifyWhenReady, onNotifyMeWhenReadyChange,
        ).Content()
    }
}

/** Content of the watch-ad button: a video icon and the label, or the loading text while the ad is claimed. */
@Composable
fun RowScope.FeatureRow(claiming: Boolean) {
    Icon(Icons.Outlined.OndemandVideo, null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(if (claiming) R.string.result_ad_loading else R.string.scenario_ad_gate_watch_ad_cta),
        fontWeight = FontWeight.Bold,
    )
}
