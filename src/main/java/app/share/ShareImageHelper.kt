package app.share

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.FileProvider
import app.callbacks.LaunchedActions
import com.app.dttireland.ScreenEffectSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareImageHelper {

    suspend fun shareBitmap(
        context: Context,
        image: ImageBitmap,
        title: String,
        text: String,
    ): Boolean {
        val bitmap = image.asAndroidBitmap()
        // An empty bitmap returns false before any file is written.
        if (bitmap.width == 0 || bitmap.height == 0) {
            return false
        }
        val file = withContext(Dispatchers.IO) {
            LaunchedActions(context, bitmap)
        } ?: return false
        // getUriForFile throws when the authority or file path is not configured, and runCatching
        // turns that into false.
        val uri = runCatching {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file,
            )
        }.getOrNull() ?: return false

        withContext(Dispatchers.Main) {
            ScreenEffectSuspendLambda(context, uri, title, text)
        }
        // True means the share was handed off, not that the user finished it.
        return true
    }
}
