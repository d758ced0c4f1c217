/*
 * Packs many unrelated roles into one class. Each constructor picks a kind and an initial value,
 * and each interface method casts value to the type its role needs, such as a Service, a
 * ContentInfo.Builder, a ClientStream, a File or a continuation. Calling a method whose cast does
 * not match the held value fails with ClassCastException. Some roles change value after
 * construction: service stores the Service that buildServiceComponent later checks, and takeStream
 * clears the held stream.
 */
package app.version;

import upload.UploaderFactory;
import upload.WorkInitializerFactory;

import android.app.Service;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.f_2;
import androidx.core.view.i_2;

import coil3.d_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.app.dttireland.ServiceBuilder;
import com.app.dttireland.ServiceComponentImpl;

import contentinfo.ContentInfoWrapper;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import devicestate.DeviceState;

import emoji.EmojiCallback;
import emoji.EmojiRasterizer;

import encoding.TextEncoder;

import enumindex.EnumIndex;
import enumnames.EnumNames;

import grid.BitGrid;

import barcode.BarcodeWriter;

import app.json.EncoderRegistry;
import app.json.JsonValueEncoder;

import metadata.HeaderSet;

import http.HeaderListBuilder;

import grpcstream.ClientStream;
import grpcstream.StreamState;

import codec.Codec;

import tracing.Tracing;

import omid.OutputStatusSwitchMap;
import omid.ViewStateJson;

import onedimensional.EanThirteenWriter;

import instances.ValueProvider;

import scoping.Memoizer;

import persistence.PairedFactory;
import persistence.SingleSourceFactory;

import scheduling.SchedulerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import kotlinx.coroutines.q_2;

import org.json.JSONException;
import org.json.JSONObject;

import transport.ComposedFactory;
import transport.ConfigFactory;
import transport.ExecutorFactory;
import transport.TransportComponent;

/**
 * Shared holder whose meaning of {@code value} depends on {@code kind}.
 */
public final class ComponentHolder implements f_2, ServiceBuilder, TextEncoder, BillingClientStateListener,
        BarcodeWriter, EmojiCallback, org.chromium.net.c_2 {
    /**
     * Shared static slot; volatile makes a write on one thread visible to later reads on others.
     */
    public static volatile ComponentHolder instance;
    /**
     * Read only by the int constructor and by toString, which formats kind 13 as headers.
     */
    public final int kind;
    /**
     * Not final: service assigns it and takeStream clears it.
     */
    public Object value;

    @Override
    public ServiceComponent buildServiceComponent() {
        // Requires service to have run first; the check fails while value is still null.
        dagger.internal.Preconditions.checkBuilderRequirement((Service) value, Service.class);
        return new ServiceComponentImpl();
    }

    public ComponentHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Leaves value null until something such as service assigns it.
     */
    public ComponentHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 14 holds a mutable boolean flag seeded with the given value.
     */
    public ComponentHolder(boolean initial) {
        kind = 14;
        value = new AtomicBoolean(initial);
    }

    public ComponentHolder(HeaderListBuilder builder) {
        kind = 13;
        ArrayList namesAndValues = builder.namesAndValues;
        // toArray copies the builder's list, so headers added to the builder later do not appear
        // here.
        this.value = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    public ComponentHolder(ClipData data, int source) {
        kind = 1;
        // Kind 1 keeps whatever c_2.g returns; the ContentInfo methods below cast it to
        // ContentInfo.Builder.
        value = androidx.core.splashscreen.c_2.g(data, source);
    }

    public ComponentHolder(int kind) {
        this.kind = kind;
        // Kinds 4, 12 and 16 get a counter, a barcode writer and a concurrent map. Any other kind
        // falls to an empty HashSet, which LibraryVersionHeader locks on and reads as its
        // registry.
        switch (kind) {
            case 4:
                value = new AtomicInteger(0);
                return;
            case 12:
                value = new EanThirteenWriter(0);
                return;
            case 16:
                value = new ConcurrentHashMap<>(16);
                return;
            default:
                value = new HashSet<>();
                return;
        }
    }

    @Override
    public void a(Uri uri) {
        androidx.core.splashscreen.c_2.u((ContentInfo.Builder) value, uri);
    }

    @Override
    public boolean handleEmoji(CharSequence sequence, int start, int end, EmojiRasterizer rasterizer) {
        // On a match, bit 4 of cacheState is set while only the low two bits are kept, so 0b1010
        // becomes 0b0110, and false is returned. Any other span returns true.
        if (TextUtils.equals(sequence.subSequence(start, end), (String) value)) {
            rasterizer.cacheState = rasterizer.cacheState & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public i_2 build() {
        return new i_2(new ContentInfoWrapper(((ContentInfo.Builder) value).build()));
    }

    @Override
    public BitGrid encode(String contents, int format, EnumMap hints) {
        // UPC-A is encoded as EAN-13 with a leading zero
        if (format == 15) {
            return ((EanThirteenWriter) value).encode("0".concat(String.valueOf(contents)), 8, hints);
        }
        // Any other format gets null back, after a message containing the format's name is passed
        // to d_2.i.
        d_2.i("Can only encode UPC-A, but got ".concat(EnumNames.barcodeFormatName(format)));
        return null;
    }

    @Override
    public void d(int flags) {
        androidx.core.splashscreen.c_2.t((ContentInfo.Builder) value, flags);
    }

    public JSONObject getViewState(View view) {
        boolean noOutputDevice = false;
        JSONObject object = ViewStateJson.create(0, 0, 0, 0);
        UiModeManager uiModeManager = android.support.v4.media.session.a_2.e;
        int currentModeType;
        int outputStatus;
        // Only mode type 4, the television type, reads the stored TV output status; every other
        // mode, or a missing UiModeManager, uses status 2.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            outputStatus = DeviceState.tvOutputStatus;
        } else {
            outputStatus = 2;
        }
        // The status is turned into an ordinal and looked up in the switch table; only entries
        // mapped to 1 set noOutputDevice.
        switch (OutputStatusSwitchMap.values[EnumIndex.ordinal(outputStatus)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            object.put("noOutputDevice", noOutputDevice);
            return object;
        } catch (JSONException exception) {
            Log.e("OMIDLIB", "Error with setting output device status", exception);
            return object;
        }
    }

    public TransportComponent createTransportComponent() {
        // value must be a Context; a null one stops the build with an IllegalStateException naming
        // Context.
        Context context = (Context) this.value;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        // The executor and backend registry providers come first because the scheduler, uploader
        // and work initializer below all take them.
        component.executorProvider = Memoizer.memoize(ExecutorFactory.INSTANCE);
        ValueProvider contextProvider = new ValueProvider(context, 1);
        component.contextProvider = contextProvider;
        // This provider wraps the context provider itself rather than the raw context.
        ValueProvider creationContextProvider = new ValueProvider(contextProvider, 0);
        component.backendRegistryProvider = Memoizer.memoize(new PairedFactory(contextProvider, creationContextProvider, 1));
        ValueProvider storedContextProvider = component.contextProvider;
        // The schema and store-name factories read component.contextProvider, so it must be
        // assigned above before these lines run.
        component.schemaProvider = new SingleSourceFactory(storedContextProvider, 1);
        Provider storeNameProvider = component.storeNameProvider = Memoizer.memoize(new SingleSourceFactory(storedContextProvider, 0));
        SingleSourceFactory schemaProvider = component.schemaProvider;
        // The event store is built from the schema and store-name providers, and that one instance
        // is then shared by the scheduler, the uploader and the work initializer.
        Provider eventStoreProvider = Memoizer.memoize(new PairedFactory(schemaProvider, storeNameProvider, 0));
        component.eventStoreProvider = eventStoreProvider;
        ConfigFactory configFactory = new ConfigFactory(1);
        ValueProvider appContextProvider = component.contextProvider;
        ComposedFactory workSchedulerFactory = new ComposedFactory(appContextProvider, eventStoreProvider, configFactory, 1);
        Provider executorProvider = component.executorProvider;
        Provider backendRegistryProvider = component.backendRegistryProvider;
        ComposedFactory workScheduler;
        Provider eventStore;
        // The assignments inside the arguments keep the work scheduler and event store in locals,
        // which the uploader and work initializer calls reuse.
        SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, backendRegistryProvider,
                workScheduler = workSchedulerFactory, eventStore = eventStoreProvider, eventStoreProvider);
        Provider executor;
        UploaderFactory uploaderFactory = new UploaderFactory(appContextProvider, backendRegistryProvider, eventStore,
                workScheduler, executor = executorProvider, eventStore, eventStore);
        WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(executor, eventStore, workScheduler, eventStore);
        // The runtime provider composes the scheduler, uploader and work initializer factories,
        // and it is the last field set.
        component.runtimeProvider = Memoizer.memoize(new ComposedFactory(schedulerFactory, uploaderFactory, workInitializerFactory, 0));
        return component;
    }

    public String encodeToString(Object o) {
        // value must be an EncoderRegistry, whose encoders and null-value policy configure the
        // JSON encoder.
        StringWriter writer = new StringWriter();
        // If an IOException occurs it is swallowed, and the text written up to that point is
        // returned.
        try {
            EncoderRegistry registry;
            JsonValueEncoder encoder = new JsonValueEncoder(writer, (registry = (EncoderRegistry) this.value).objectEncoders,
                    registry.valueEncoders, registry.fallbackEncoder, registry.ignoreNullValues);
            encoder.add(o);
            encoder.finish();
            encoder.jsonWriter.flush();
        } catch (IOException e) {}
        return writer.toString();
    }

    @Override
    public FileChannel getChannel() throws FileNotFoundException {
        // Each call opens a new FileInputStream on the held File and throws FileNotFoundException
        // if the file cannot be opened; closing the returned channel closes that stream.
        return new FileInputStream((File) value).getChannel();
    }

    @Override
    public Object getResult() {
        return this;
    }

    /** Returns the held stream and releases it. */
    public InputStream takeStream() {
        // A second call returns null, and the caller becomes responsible for closing the returned
        // stream.
        InputStream stream = (InputStream) this.value;
        this.value = null;
        return stream;
    }

    public void writeHeaders(HeaderSet headers, byte[] payload) {
        Tracing.startTask();
        try {
            // The path is "/" plus the full method name. A non-null payload switches the stream to
            // GET and appends the payload as a base64 query, so a method "pkg.Svc/Call" becomes
            // "/pkg.Svc/Call?" followed by the encoded bytes.
            String path = "/" + ((ClientStream) value).method.fullMethodName;
            if (payload != null) {
                ((ClientStream) value).useGet = true;
                path = path + "?" + Codec.base64.encode(payload);
            }
            // Headers are sent while holding the transport state's lock, so other holders of that
            // lock wait until they are sent.
            synchronized (((ClientStream) value).transportState.lock) {
                StreamState.sendHeaders(((ClientStream) value).transportState, headers, path);
            }
        } catch (Throwable e) {
            try {
                // The Tracing.impl access that follows a normal send is tried here as well; if it
                // also throws, that error is attached as suppressed before the original is
                // rethrown.
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracing.impl.getClass();
    }

    @Override
    public void onBillingServiceDisconnected() {
        q_2 continuation = (q_2) this.value;
        // The continuation is resumed with false only while it reports itself active.
        if (continuation.isActive()) {
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        q_2 continuation = (q_2) this.value;
        if (continuation.isActive()) {
            // Response code 0, the billing OK code, resumes with true; any other code resumes with
            // false.
            continuation.resumeWith(result.getResponseCode() == 0);
        }
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // getClass throws NullPointerException for a null service before anything is stored;
        // returning this lets the chain continue to buildServiceComponent.
        service.getClass();
        this.value = service;
        return this;
    }

    @Override
    public void setExtras(Bundle bundle) {
        androidx.core.splashscreen.c_2.v((ContentInfo.Builder) value, bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 13:
                {
                    // Header names and values are stored alternately
                    StringBuilder builder = new StringBuilder();
                    String[] namesAndValues = (String[]) this.value;
                    // Integer division drops an unpaired trailing entry; for example
                    // {"A","1","B","2"} gives "A: 1\nB: 2\n".
                    int pairCount = namesAndValues.length / 2;
                    for (int pair = 0; pair < pairCount; pair++) {
                        int index = pair * 2;
                        String headerValue = null;
                        builder.append(index >= 0 && index < namesAndValues.length ? namesAndValues[index] : null);
                        builder.append(": ");
                        if (++index >= 0 && index < namesAndValues.length) {
                            headerValue = namesAndValues[index];
                        }
                        builder.append(headerValue);
                        builder.append("\n");
                    }
                    return builder.toString();
                }
            default:
                // Every other kind uses Object's default class-name-and-hash form.
                return super.toString();
        }
    }
}
