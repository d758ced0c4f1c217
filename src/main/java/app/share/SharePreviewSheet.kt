/*
 * Shows a bottom sheet with a preview of the share card and a button that shares it. The card is
 * laid out at 400 by 500 dp, scaled down to fit the sheet, and recorded into a graphics layer on
 * every draw. The button's SharePreviewAction later turns that layer into the shared image.
 * isSharing ties the button's loading state to the running share, and onShared runs both after a
 * started share and when the sheet is dismissed.
 */
package app.share

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import app.ui.celebration.PrimaryButton
import com.app.dttireland.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharePreviewSheet(
    title: String,
    description: String,
    streak: Int,
    onShared: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Opens straight to full height, without the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val graphicsLayer = rememberGraphicsLayer()
    val isSharing = remember { mutableStateOf(false) }

    val shareSheetTitle = stringResource(R.string.ach_share_chooser_title)

    // Dismissing the sheet, by swipe or outside tap, also calls onShared.
    ModalBottomSheet(
        onDismissRequest = onShared,
        sheetState = sheetState,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        ),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            // Scrolls on short screens so the card keeps its proportions.
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card is laid out at its full share size and drawn through the graphics layer,
            // so the share action can turn it into the image it shares; on screen it is scaled
            // down to the sheet's width.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Never scales up: an area 320 dp wide gives 0.8 and shows the 400 by 500 dp card
                // as 320 by 400, while any width of 400 dp or more gives 1.
                val scale = minOf(1f, maxWidth / SHARE_CARD_WIDTH)
                Box(
                    modifier = Modifier
                        .size(SHARE_CARD_WIDTH * scale, SHARE_CARD_HEIGHT * scale)
                        .clip(RoundedCornerShape(20.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    ShareCardContent(
                        title = title,
                        subtitle = description,
                        streak = streak,
                        modifier = Modifier
                            .requiredSize(SHARE_CARD_WIDTH, SHARE_CARD_HEIGHT)
                            .graphicsLayer {
                                // requiredSize keeps the content at full size inside the smaller
                                // box, and the layer scales it about its centre, so it fills the
                                // box exactly.
                                scaleX = scale
                                scaleY = scale
                            }
                            .drawWithContent {
                                // Recording happens inside the scaled layer's own unscaled space,
                                // so the captured image is the full 400 by 500 dp card; drawLayer
                                // then puts that recording on screen, since recording alone draws
                                // nothing.
                                graphicsLayer.record { this@drawWithContent.drawContent() }
                                drawLayer(graphicsLayer)
                            },
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            PrimaryButton(
                text = stringResource(R.string.share_action_cta),
                onClick = remember(graphicsLayer, title, streak) {
                    // Arguments are positional: shareSheetTitle becomes the chooser title and the
                    // card title fills the name slot of the share text. The action is rebuilt only
                    // when layer, title or streak change, so its other captured values come from
                    // when it was first made.
                    SharePreviewAction(scope, isSharing, graphicsLayer, context, shareSheetTitle, title, streak, onShared)
                },
                loading = isSharing.value,
            )
        }
    }
}

/** The share image's size: the card is laid out and recorded at this size whatever the screen. */
private val SHARE_CARD_WIDTH = 400.dp
private val SHARE_CARD_HEIGHT = 500.dp
