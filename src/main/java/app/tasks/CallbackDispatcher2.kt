/*
 * Routes callbacks from many libraries through one class. Each interface method casts delegate to
 * the type its call site needs, then either forwards to a helper or does the work inline. Where
 * one method serves several call sites, kind picks the branch, so an instance works only through
 * methods that match its delegate and kind; a mismatched cast throws ClassCastException. The
 * larger inline paths post a gzipped JSON batch and map the outcome to an HttpResult, or run
 * SQLite work inside a transaction. That work either clears dropped-event records or collects
 * contexts with pending events and hands each to the scheduler.
 */
package app.tasks

import app.callbacks.RoadStripesDraw

import android.content.Context
import android.util.Base64
import android.util.Log

import androidx.compose.runtime.State
import androidx.core.splashscreen.SplashScreen
import androidx.work.impl.WorkDatabase

import backend.HttpBackend

import billing.PurchaseCancelled
import billing.PurchaseError
import billing.PurchaseManager

import coil3.EventListener
import coil3.ImageLoader

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.app.dttireland.AppCoroutineTask
import com.app.dttireland.ConsentDismissListener
import com.app.dttireland.MainActivity
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import components.ComponentMaker
import components.ComponentSource
import components.QualifiedKey
import components.ScopedSource

import core.AppInstance

import deferred.ProviderHandler
import deferred.ProviderRef

import guard.GuardedWork

import heartbeat.BeatConsumer
import heartbeat.BeatController

import http.HttpResult

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.EncoderConfig
import json.JsonWriterContext

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch
import kotlinx.coroutines.y

import logging.TransportLog

import okhttp3.Call
import okhttp3.internal.Util

import org.json.JSONException

import priority.PriorityCodes

import results.ResultCallback

import shared.AgentPublisher

import sqlite.HelperConfig
import sqlite.HelperFactory
import sqlite.OpenHelper

import store.EventStore

import transport.DeliveryContext

import wire.BatchRequest
import wire.ResponseParser

/**
 * Shared callback object wrapping [delegate]; for interfaces whose method serves several
 * call sites, [kind] selects the behaviour.
 */
class CallbackDispatcher2(val delegate: Any?, val kind: Int) :
    GuardedWork<Any?>,
    HelperFactory,
    EventListener.Factory,
    SplashScreen.KeepOnScreenCondition,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    LoginClient.OnCompletedListener,
    ImageRequest.Callback,
    ComponentMaker<Any?>,
    ProviderHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    ResultCallback<Any?>,
    PurchasesUpdatedListener,
    FileDownloadTask.Callback,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    okhttp3.EventListener.Factory {

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.a(delegate as List<*>, file)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.g(delegate as LoginFragment, result)
    }

    /**
     * Delegate must be a FetchResponse and the argument a ConfigContainer; the helper's result is
     * cast to Task on return.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(delegate as ConfigFetchHandler.FetchResponse, o as ConfigContainer) as Task<Any?>
    }

    override fun create(call: Call): okhttp3.EventListener {
        return Util.a(delegate as okhttp3.EventListener, call)
    }

    /**
     * Delegate must be a Context; it and the config go to the helper that builds the open helper.
     */
    override fun create(config: HelperConfig): OpenHelper {
        return WorkDatabase.Companion.a(delegate as Context, config)
    }

    override fun create(request: coil3.request.ImageRequest): EventListener {
        return ImageLoader.Builder.e(delegate as EventListener, request)
    }

    /**
     * Kinds 9, 10 and 15 go to the Crashlytics native, Remote Config and App Check handlers; any
     * other kind value falls through to the Firebase Auth credentials provider.
     */
    override fun handle(provider: ProviderRef<Any?>) {
        when (kind) {
            9 -> CrashlyticsNativeComponentDeferredProxy.b(delegate as CrashlyticsNativeComponentDeferredProxy, provider)
            10 -> RemoteConfigDeferredProxy.a(delegate as CrashlyticsRemoteConfigListener, provider)
            15 -> FirebaseAppCheckTokenProvider.a(delegate as FirebaseAppCheckTokenProvider, provider)
            else -> FirebaseAuthCredentialsProvider.b(delegate as FirebaseAuthCredentialsProvider, provider)
        }
    }

    /**
     * Posts the gzipped JSON request body; connection failures map to 500 and encoding
     * failures to 400.
     */
    @Throws(IOException::class)
    fun send(request: TransportBundle): HttpResult {
        // The backend delegate supplies the read timeout and the JSON encoder; the request
        // supplies the URL, an optional API key in detail and the batch in payload.
        val backend = delegate as HttpBackend
        val url = request.url as URL
        val tag = "TRuntime." + "CctTransportBackend"
        // Priority 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check below
        // and its Location is handed back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers declare the body as gzipped JSON and ask for a gzipped reply, which the
        // response path unwraps only when Content-Encoding says gzip.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when detail is non-null.
        val apiKey = request.detail as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Opening the output stream is where the connection is made, so connect failures
            // surface inside this try; the inner use block closes the gzip stream first, which
            // writes its trailer before the socket stream closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val holder = backend.encoder
                    val body = request.payload as BatchRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = holder.config as EncoderConfig
                    // The writer context takes the encoder's object encoders, value encoders,
                    // fallback encoder and null-skipping flag.
                    val context = JsonWriterContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.writeValue(body)
                    // finish and flush have to run before the gzip stream closes, because closing
                    // gzip does not flush the BufferedWriter above it and buffered JSON would be
                    // lost.
                    context.finish()
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // be caught before the generic IOException branch to yield 500 rather than 400.
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResult(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResult(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResult(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResult(400, null, 0L)
        }
        // Reading responseCode completes the request and waits for the status; an IOException here
        // is not caught and propagates to the caller.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: 200 parses the body for waitMillis, 404 returns (404, null, 0), and 302 skips
        // both and returns the Location header as a URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResult(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only the wait time is kept from the parsed response; the rest of it is
                    // discarded.
                    val waitMillis = ResponseParser.parse(BufferedReader(InputStreamReader(it))).waitMillis
                    return HttpResult(responseCode, null, waitMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        return HttpResult(responseCode, URL(headerField), 0L)
    }

    /**
     * Kind 8 forwards to the Crashlytics registrar. Any other kind builds a BeatController from
     * the scoped source, and its executor is looked up under the qualified key held in delegate.
     */
    override fun create(source: ComponentSource): Any? {
        when (kind) {
            8 -> return CrashlyticsRegistrar.a(delegate as CrashlyticsRegistrar, source as ScopedSource)
            else -> {
                val key = delegate as QualifiedKey
                val scoped = source as ScopedSource
                return BeatController(
                    scoped.get(Context::class.java) as Context,
                    (scoped.get(AppInstance::class.java) as AppInstance).persistenceKey(),
                    scoped.setOf(QualifiedKey.of(BeatConsumer::class.java)),
                    scoped.getProvider(AgentPublisher::class.java),
                    scoped.getQualified(key) as Executor
                )
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 deletes all dropped-event rows and stamps the clock time as the last
                // metrics upload in one transaction, so both changes commit or neither does.
                val store = (delegate as UploadRunner).eventStore as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The timestamp from the store clock is concatenated into the SQL text as a
                    // number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val rescheduler = delegate as StartupRescheduler
                val database = (rescheduler.eventStore as EventStore).database()
                database.beginTransaction()
                val list: ArrayList<Any?>
                try {
                    // The join keeps only contexts referenced by at least one event, and distinct
                    // collapses a context with many events to one row.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    // The cursor is closed in finally before the transaction ends, even if
                    // building a context throws.
                    try {
                        list = ArrayList()
                        while (cursor.moveToNext()) {
                            var extras: ByteArray? = null
                            val builder = DeliveryContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            // The stored priority integer is mapped back to a priority value
                            // through PriorityCodes.
                            builder.detail = PriorityCodes.fromValue(cursor.getInt(2))
                            val encodedExtras = cursor.getString(3)
                            // A null extras column stays null; otherwise the text is
                            // Base64-decoded with flag 0, which is Base64.DEFAULT.
                            if (encodedExtras != null) {
                                extras = Base64.decode(encodedExtras, 0)
                            }
                            builder.payload = extras
                            list.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    // Contexts are collected first and scheduled only after endTransaction, so the
                    // scheduling calls run outside the database transaction.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Every context that still has stored events gets a first upload attempt.
                for (item in list) {
                    val context = item as DeliveryContext
                    (rescheduler.scheduler as TransportBundle).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Delegate is a Compose State holding a function, and its value is read on every call, so the
     * latest lambda receives the result.
     */
    override fun onActivityResult(result: Any?) {
        ((delegate as State<*>).value as (Any?) -> Any?).invoke(result)
    }

    override fun onComplete(task: Task<Any?>) {
        kotlinx.coroutines.tasks.b_2.b(delegate as y, task)
    }

    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.a(delegate as ProfilePictureView, response)
    }

    /**
     * Once consent info has updated, the form is loaded and shown only if required, with a fresh
     * dismiss listener on each call.
     */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(delegate as MainActivity, ConsentDismissListener())
    }

    /**
     * The failure is only logged with the user's uid and the exception; nothing is retried or
     * rethrown.
     */
    override fun onFailure(e: Exception) {
        val user = delegate as FirebaseUser
        Log.e("FirebaseUserRepo", "createInitialProgressDocument failed for ${user.uid}: ${e.message}", e)
    }

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        val manager = delegate as PurchaseManager
        // In Play Billing, response 0 is OK and 1 is USER_CANCELED; every other code is emitted as
        // a PurchaseError carrying that code.
        val responseCode = result.responseCode
        if (responseCode != 0) {
            val events = manager.events
            if (responseCode != 1) {
                events.tryEmit(PurchaseError(result.responseCode))
                return
            }
            events.tryEmit(PurchaseCancelled)
            return
        }
        // On success each purchase gets its own coroutine in the manager's scope, and a null list
        // launches nothing.
        if (list != null) {
            for (purchase in list) {
                manager.scope.launch(block = AppCoroutineTask(manager, purchase, null, 12))
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (delegate as RoadStripesDraw).invoke(result)
    }

    /**
     * The splash stays up while the shared flag is true; it is read each time the splash screen
     * asks, so setting the flag false elsewhere releases the splash.
     */
    override fun shouldKeepOnScreen(): Boolean {
        val keepSplash = delegate as Ref.BooleanRef
        return keepSplash.element
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        // Kinds 11 to 14 pick the session-reporting, latch and Crashlytics worker helpers; any
        // other kind goes to the Firestore Transaction helper.
        return when (kind) {
            11 -> SessionReportingCoordinator.b(delegate as SessionReportingCoordinator, task)
            12 -> Utils.a(delegate as CountDownLatch, task)
            13 -> CrashlyticsWorker.d(delegate as Runnable, task)
            14 -> CrashlyticsWorker.e(delegate as SuccessContinuation<*, *>, task)
            else -> Transaction.a(delegate as Transaction, task)
        }
    }
}
