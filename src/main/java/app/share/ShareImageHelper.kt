/*
 * Writes a Compose image to a PNG in the app cache, exposes it through a FileProvider URI and
 * opens the system share chooser with the image and a text. The result is false when the bitmap
 * has no width or height, the file cannot be written or the URI cannot be made. It is true once
 * the chooser is started, not when the user picks a target.
 */
package app.share

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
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
        if (bitmap.width == 0 || bitmap.height == 0) {
            return false
        }
        val file = withContext(Dispatchers.IO) {
            runCatching {
                // Each call overwrites the same file, so only the latest card is kept on disk.
                val dir = File(context.cacheDir, "share")
                dir.mkdirs()
                val file = File(dir, "achievement_card.png")
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
                file
            }.getOrNull()
        } ?: return false
        val uri = runCatching {
            // The authority must match a FileProvider declared for this package that covers the
            // cache share folder; otherwise the call throws and the share returns false.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file,
            )
        }.getOrNull() ?: return false

        // Starting the activity is switched to the main thread after the file work ran on the IO
        // dispatcher.
        withContext(Dispatchers.Main) {
            // An image/png send with the card as its stream (read permission granted through the
            // clip data) and the text, offered through the system chooser titled [title].
            val chooser = ShareCompat.IntentBuilder(context)
                .setType("image/png")
                .setStream(uri)
                .setText(text)
                .setChooserTitle(title)
                .createChooserIntent()
            context.startActivity(chooser)
        }
        return true
    }
}
