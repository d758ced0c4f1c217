/*
 * Wraps one untyped `value` and puts it behind many unrelated interfaces: web message listening, a
 * WebView provider factory, a view component builder, the profile installer result callback,
 * content info, file channels, emoji loading and a data store state flow. Each method casts
 * `value` to the type it needs, so only the methods that match what the holder was built with can
 * be called; a mismatch throws a cast exception. `kind` picks the default `value` in the
 * one-argument constructors and the `toString` format. `view()` may replace `value`, and `build()`
 * must come after it.
 */
package app.holder

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.core.view.h_2
import androidx.datastore.core.CorruptionException
import androidx.profileinstaller.ProfileInstallReceiver

import com.app.dttireland.AppComponentImpl
import com.app.dttireland.AppContext
import com.app.dttireland.MessagePortHolder
import com.app.dttireland.ViewBuilder
import com.app.dttireland.ViewComponentImpl
import com.google.android.gms.tasks.OnSuccessListener
import com.unity3d.services.core.webview.WebView

import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

import app.fileevents.CorruptionRecovery
import app.fileevents.DataStoreCorrupt
import app.fileevents.DataStoreState
import app.fileevents.FailureResult
import app.fileevents.TerminalState
import app.fileevents.VersionedState

import app.emoji.EmojiMetadataLoader
import app.emoji.NamedThreadFactory
import app.json.ViewBounds
import app.loader.LoadCallback
import app.rating.ReviewFlowCallback
import app.supply.ValueSupplier
import app.toggle.ToggleCallback
import app.toggle.ToggleHost
import app.util.QuizHelpers
import app.webmessage.WebMessageData

import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.nio.channels.FileChannel
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject

class TaggedHolder(
    var value: Any?,
    val kind: Int
) : WebMessageListenerBoundaryInterface, h_2,  ViewBuilder, ComponentSupplier, ToggleCallback,
    CorruptionRecovery,
    ValueSupplier, LoadCallback, EmojiMetadataLoader, org.chromium.net.c_2,
    OnSuccessListener<Any?>,
    ActivityComponentBase {

    /**
     * Keeps the application context, not the given context, under kind 11.
     */
    constructor(appContext: Context) : this(appContext.applicationContext, 11)

    /**
     * Starts with a null value under the given kind.
     */
    constructor(i: Int, isBattery: Boolean) : this(null, i)

    /**
     * Kind 1 makes `toString` print the content info in the compat format.
     */
    constructor(contentInfo: ContentInfo) : this(contentInfo, 1)

    // Kind 15 holds a location buffer for view bounds, any other kind holds a state flow.
    constructor(kind: Int) : this(
        if (kind == 15) IntArray(2) else MutableStateFlow(
            DataStoreCorrupt.initial
        ),
        kind
    )

    override fun holdValue(): Any? {
        return value
    }

    /**
     * Asks the wrapped factory for a new WebView object and wraps it in a proxy for the boundary
     * interface.
     */
    override fun createWebViewProvider(view: WebView): WebViewProviderBoundaryInterface? =
        QuizHelpers.newProxy(
            WebViewProviderBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface?

    override fun onResult(resultCode: Int, data: Any?) {
        // Gives each known profile installer result code its name; any other code, such as 0 or 9,
        // maps to an empty string.
        val resultMsg: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the three failure codes are logged, with `data` as the cause. `data` must be a
        // Throwable or null here, or the cast fails; for example, code 7 logs
        // "RESULT_IO_EXCEPTION" with the exception.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultMsg, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun build(): ViewComponent {
        // The cast fails unless `view()` has stored a View first.
        dagger.internal.Preconditions.checkBuilderRequirement(value as View, View::class.java)
        return ViewComponentImpl()
    }

    override fun c(): ContentInfo? =
        value as ContentInfo?

    override fun migrate(e: CorruptionException): Any? = (value as Function1<in CorruptionException, out Any?>)(e)

    override fun supportedFeatureNames(): Array<String> =
        (value as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()

    /**
     * At most one worker thread runs. The queue is unbounded, so tasks wait instead of being
     * rejected.
     */
    override fun initEmojiCompat(context: QuizHelpers) {
        val threadPoolExecutor = ThreadPoolExecutor(
            0 /* corePoolSize */,
            1 /* maxPoolSize */,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            NamedThreadFactory("EmojiCompatInitializer")
        )
        // With no core threads, an idle worker ends after 15 seconds, so the pool leaves no thread
        // behind once loading is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true)

        // The task gets this holder, the context and the executor itself.
        threadPoolExecutor.execute(
            androidx.room.e_2(
                this,
                context,
                threadPoolExecutor,
                20
            )
        )
    }

    override fun g(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * Builds a new component around the stored context on every call.
     */
    override fun get(): Any {
        return AppComponentImpl(ApplicationContextModule(value as AppContext))
    }

    @Throws(IOException::class)
    override fun getChannel(): FileChannel? {
        val pfd = value as ParcelFileDescriptor
        // A stat size of -1 means the descriptor is not a regular file. Otherwise the channel
        // comes from an auto-closing stream, so closing it also closes the descriptor.
        if (pfd.statSize != -1L) {
            return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
        }
        // A descriptor that is not a file is closed here, and the method returns null after the
        // call below.
        pfd.close()
        com.google.protobuf.a_2.g(pfd, "Not a file: ")
        return null
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Reports the web message listener as the only supported feature.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER")

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return (QuizHelpers.newProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        )) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Only kind-15 holders can use this, because it reuses their shared two-int array. A null view
     * gives all-zero bounds; a 200x50 view at (40,100) gives bounds (40, 100, 200, 50).
     */
    fun viewBoundsJson(view: View?): JSONObject {
        val arr = value as IntArray
        return if (view == null) {
            ViewBounds.toJson(0, 0, 0, 0)
        } else {
            val w = view.width
            val h = view.height
            // Writes the screen x into `arr[0]` and the screen y into `arr[1]`.
            view.getLocationOnScreen(arr)
            ViewBounds.toJson(arr[0], arr[1], w, h)
        }
    }

    fun currentState(): DataStoreState =
        (value as MutableStateFlow<*>).value as DataStoreState

    fun setEnabledState(enabled: Boolean) {
        val host = value as ToggleHost
        host.toggleHandler.setEnabled(host.toggleTarget, enabled)
    }

    /**
     * Merges `newState` into the flow with a compare-and-set loop. Failure or initial states are
     * replaced outright. A versioned state is replaced only by a higher version: current 3 with
     * new 5 takes the new state, while new 3 keeps the current one. A terminal state is never
     * replaced.
     */
    fun updateState(newState: DataStoreState) {
        val flow = value as MutableStateFlow<Any?>
        while (true) {
            val cur = flow.value
            val next = cur as DataStoreState
            val resolved = if (next is FailureResult || next == DataStoreCorrupt.initial) {
                newState
            } else if (next is VersionedState) {
                if (newState.version > next.version) newState else next
            } else if (next is TerminalState) {
                next
            } else {
                // For any other current state, this call runs and nothing is written.
                coil3.d_2.a()
                return
            }
            // If another writer changed the flow since the read, the set fails and the loop works
            // the result out again from the fresh value.
            if (flow.compareAndSet(cur, resolved)) {
                return
            }
        }
    }

    /**
     * Turns a raw WebView message into `WebMessageData`, with its ports wrapped, and passes it,
     * along with a reply peer, to the stored handler.
     */
    override fun onPostMessage(
        view: android.webkit.WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?,
    ) {
        val wmbi = QuizHelpers.newProxy(
            WebMessageBoundaryInterface::class.java, message
        ) as WebMessageBoundaryInterface
        val ports = wmbi.ports
        // Makes one port holder for each incoming port, in the same order; no ports gives an empty
        // array.
        val built = Array(ports.size) { i ->
            MessagePortHolder(25, false).apply {
                this.port = QuizHelpers.newProxy(
                    WebMessagePortBoundaryInterface::class.java,
                    ports[i]
                ) as WebMessagePortBoundaryInterface
            }
        }
        // When the payload feature is supported, the payload's type picks string or array buffer
        // data. Any other type yields null, so the message is dropped.
        val built2 = if (ContinueButtonClick.payloadFeature.isSupported()) {
            val wmpbi = QuizHelpers.newProxy(
                WebMessagePayloadBoundaryInterface::class.java, wmbi.messagePayload
            ) as WebMessagePayloadBoundaryInterface

            // Payload type 0 is a string, 1 an array buffer.
            when (wmpbi.type) {
                0 -> WebMessageData(wmpbi.asString, built)
                1 -> WebMessageData(wmpbi.asArrayBuffer, built)
                else -> null
            }
        } else {
            // Without payload support, the message's plain data is used.
            WebMessageData(wmbi.data, built)
        }
        // A dropped message reaches no handler, and the reply proxy is never wrapped.
        built2?.let {
            val jsReplyProxy =
                QuizHelpers.newProxy(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxy
                ) as JsReplyProxyBoundaryInterface
            // Gets the reply proxy's peer, and passes a factory the proxy can use to create one.
            val peer = jsReplyProxy.getOrCreatePeer(
                androidx.loader.content.g_2(
                    jsReplyProxy,
                    1
                )
            ) as CardContent

            val handler = value as com.unity3d.services.core.webview.a_2
            // Handler mode 0 goes to the invocation path, and any other mode goes to the callback
            // path.
            when (handler.a) {
                0 -> handler.b.onHandleInvocation(view, built2, sourceOrigin, isMainFrame, peer)
                else -> handler.b.onHandleCallback(view, built2, sourceOrigin, isMainFrame, peer)
            }
        }
    }

    /**
     * Passes the success result on to the stored review callback.
     */
    override fun onSuccess(it: Any?) {
        (value as ReviewFlowCallback).invoke(it)
    }

    override fun toString(): String {
        // Only kind 1 has its own format: "ContentInfoCompat{" plus the content info's string, or
        // "null", then "}".
        return when (kind) {
            1 -> {
                "ContentInfoCompat{" + (value as ContentInfo?) + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Replaces whatever `value` held with the view and returns this holder, so `build()` can
     * follow.
     */
    override fun view(view: View): ViewComponentBuilder {
        value = view
        return this
    }
}
