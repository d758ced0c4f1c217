/*
 * Click handler for the share button: it renders the card layer and shares it the same way as kind
 * 0 of ShareAndFetchCoroutine, using isSharing to show progress and to block repeat taps.
 */
package app.share

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.app.dttireland.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SharePreviewAction(
    private val scope: CoroutineScope,
    private val isSharing: MutableState<Boolean>,
    private val layer: GraphicsLayer,
    private val context: Context,
    private val title: String,
    private val name: String,
    private val streak: Int,
    private val onShared: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isSharing.value) {
            return
        }
        // The flag is set before launching, so a second tap before the coroutine starts is ignored
        // too.
        isSharing.value = true
        scope.launch {
            val image = layer.toImageBitmap()
            val suffix = if (streak > 0) {
                context.getString(R.string.share_body_streak_suffix, streak)
            } else {
                ""
            }
            val footer = context.getString(R.string.share_card_store_url)
            val body = buildString {
                append(context.getString(R.string.share_body_text, name))
                append(suffix)
                append('\n')
                append(footer)
            }
            val shared = ShareImageHelper.shareBitmap(
                context = context,
                image = image,
                title = title,
                text = body,
            )
            // Cleared on failure as well, so the button can be tapped again; onShared runs only
            // when the chooser was started.
            isSharing.value = false
            if (shared) {
                onShared()
            }
        }
    }
}
