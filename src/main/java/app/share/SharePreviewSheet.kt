package app.share

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.layer.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.scenario.ContentLambda
import com.app.dttireland.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharePreviewSheet(
    title: String,
    name: String,
    streak: Int,
    onShared: () -> Unit,
) {
    val context = LocalContext.current
    // Coroutines launched from this scope are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // Opens fully expanded, skipping the half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val graphicsLayer = rememberGraphicsLayer()
    // Remembered so the in-progress flag survives recomposition and keeps blocking repeat shares.
    val isSharing = remember { mutableStateOf(false) }

    val shareSheetTitle = stringResource(R.string.ach_share_chooser_title)

    ModalBottomSheet(
        onDismissRequest = onShared,
        sheetState = sheetState,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        ),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        ContentLambda(graphicsLayer, scope, context, shareSheetTitle, title, streak, onShared, name, isSharing)
    }
}
