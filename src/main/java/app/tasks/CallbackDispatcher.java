/*
 * Holds a kind code and two captured objects and implements many callback interfaces. Each method
 * casts the objects to what its callback needs, and where one interface serves several callers it
 * branches on kind. The database paths load pending events for an event context, topping the batch
 * up from other priorities and attaching metadata to each event. They also count, record and
 * delete events whose attempt count reached 16. Other paths increment a daily counter in a
 * Firestore transaction, build version entries from device and package data, trace component
 * creation, and forward task, shake, download and cancel callbacks.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import app.callbacks.TaskCallback;
import app.cancellation.CancelListener;
import app.collections.Maps;
import app.components.ComponentCreator;
import app.components.ComponentLookup;
import app.components.ComponentResolver;
import app.components.ComponentSpec;
import app.deferred.AvailabilityHandler;
import app.deferred.ValueProvider;
import app.extractors.ContextValueExtractor;
import app.health.DropReason;
import app.operations.CancellableOperation;
import app.persistence.DatabaseFunction;
import app.persistence.EventStore;
import app.persistence.MetadataEntry;
import app.persistence.PersistedEvent;
import app.persistence.StoreConfig;
import app.priority.Priority;
import app.synchronization.CriticalSection;
import app.transport.EventBuilder;
import app.transport.EventContext;
import app.transport.TransportEvent;
import app.tuples.FloatPair;
import app.version.LibraryVersion;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class CallbackDispatcher implements CriticalSection, TaskCallback, DatabaseFunction, ViewIndexingTrigger.OnShakeListener, OnCompleteListener, Continuation, FileDownloadTask.Callback, Transaction.Function, ComponentCreator, CancelListener, AvailabilityHandler {
    /**
     * Chooses the branch in apply(Object), create, execute, onComplete(Task) and then; methods
     * that do not switch ignore it. The caller must pair each kind with first and second of the
     * types that branch casts to, or a ClassCastException follows.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(ValueProvider provider) {
        // Both handlers receive the same provider, the first before the second.
        AvailabilityHandler firstHandler = (AvailabilityHandler) this.first;
        AvailabilityHandler secondHandler = (AvailabilityHandler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 3:
                // Kind 3 first runs a SQL statement it was given, as EventRetryTask passes its
                // attempt-count update, so the sweep below sees the new counts.
                EventStore store = (EventStore) this.first;
                String statement = (String) this.second;
                SQLiteDatabase database = (SQLiteDatabase) value;
                database.compileStatement(statement).execute();
                // Counting before the delete lets each transport's dropped events be recorded with
                // MAX_RETRIES_REACHED; swapping the two steps would lose those counts. One row
                // comes back per transport name.
                Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDroppedEvent(count, DropReason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                // The threshold matches the count query above, so the events removed are the ones
                // just recorded.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                // Any kind other than 3 loads events for the context; QueryAction uses kind 4.
                EventStore eventStore = (EventStore) this.first;
                EventContext context = (EventContext) this.second;
                SQLiteDatabase db = (SQLiteDatabase) value;
                StoreConfig config = eventStore.config;
                // The context's own priority is loaded first, asking for the full batch size.
                ArrayList events = eventStore.loadEvents(db, context, config.loadBatchSize);
                // Other priorities top up the batch in Priority.values() order, skipping the one
                // already loaded. With a batch size of 200 and 150 events loaded, the next
                // priority is asked for 50; once remaining reaches 0 the loop stops.
                for (Priority priority : Priority.values()) {
                    if (priority != context.priority) {
                        int remaining = config.loadBatchSize - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(eventStore.loadEvents(db, context.withPriority(priority), remaining));
                    }
                }
                HashMap metadata = new HashMap<>();
                // Builds an IN clause from the ids, for example event_id IN (4,7,9), with no comma
                // after the last id. With no events the clause is event_id IN (), which SQLite
                // treats as matching no rows.
                StringBuilder builder = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    builder.append(((PersistedEvent) events.get(i)).id);
                    if (i < events.size() - 1) {
                        builder.append(',');
                    }
                }
                StringBuilder selection = builder.append(')');
                Cursor metadataCursor = db.query("event_metadata", new String[]{"event_id", "name", "value"},
                        selection.toString(), null, null, null, null);
                try {
                    while (metadataCursor.moveToNext()) {
                        long eventId = metadataCursor.getLong(0);
                        // Metadata rows are grouped into one set per event id, and the set is
                        // created on the first row seen for that id.
                        Set entries = (Set) metadata.get(eventId);
                        if (entries == null) {
                            entries = new HashSet<>();
                            metadata.put(eventId, entries);
                        }
                        entries.add(new MetadataEntry(metadataCursor.getString(1), metadataCursor.getString(2)));
                    }
                } finally {
                    metadataCursor.close();
                }
                // The list iterator replaces events in place, so the returned list keeps its
                // loaded order and size. Events with no metadata rows are left unchanged.
                ListIterator iterator = events.listIterator();
                while (iterator.hasNext()) {
                    PersistedEvent event = (PersistedEvent) iterator.next();
                    long id = event.id;
                    if (!metadata.containsKey(id)) {
                        continue;
                    }
                    // The stored event is rebuilt with its metadata added, and it keeps its id and
                    // context.
                    EventBuilder eventBuilder = event.event.toBuilder();
                    for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                        eventBuilder.addMetadata(entry.name, entry.value);
                    }
                    EventContext eventContext = event.context;
                    TransportEvent built = eventBuilder.build();
                    iterator.set(new PersistedEvent(id, eventContext, built));
                }
                return events;
        }
    }

    @Override
    public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
        // The read and the write go through the same Firestore transaction, so they apply
        // together.
        DocumentReference documentReference = (DocumentReference) this.first;
        String date = (String) this.second;
        DocumentSnapshot snapshot = transaction.get(documentReference);
        String string = snapshot.getString("examDailyDate");
        int count;
        // The stored count carries over only when the stored date equals the given date. A missing
        // date is compared as an empty string, and a missing count counts as 0. With an equal
        // stored date and a count of 2 the write is 3; with any other stored date it is 1.
        if ((string == null ? "" : string).equals(date)) {
            Long storedCount = snapshot.getLong("examDailyCount");
            count = (int) (storedCount != null ? storedCount.longValue() : 0L);
        } else {
            count = 0;
        }
        FloatPair[] pairs = new FloatPair[2];
        pairs[0] = new FloatPair("examDailyDate", date);
        count++;
        Integer updatedCount = count;
        pairs[1] = new FloatPair("examDailyCount", updatedCount);
        // Merge writes only these two fields and keeps the document's other fields.
        return transaction.set(documentReference, Maps.mapOf(pairs), SetOptions.merge());
    }

    @Override
    public final Object create(ComponentLookup lookup) {
        switch (this.kind) {
            // Kind 13 builds a LibraryVersion named by the first string. Its value is chosen by
            // the extractor's kind from the Context that the lookup resolves.
            case 13:
                String str = (String) this.first;
                ContextValueExtractor extractor = (ContextValueExtractor) this.second;
                Context context = (Context) ((ComponentResolver) lookup).get(Context.class);
                switch (extractor.kind) {
                    case 21: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        return new LibraryVersion(str, applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "");
                    }
                    case 22: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        return new LibraryVersion(str, applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "");
                    }
                    case 23:
                        // Features are checked in this order and the first match wins; a device
                        // that reports none gets an empty value.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            return new LibraryVersion(str, "tv");
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            return new LibraryVersion(str, "watch");
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            return new LibraryVersion(str, "auto");
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            return new LibraryVersion(str, "embedded");
                        }
                        return new LibraryVersion(str, "");
                    default:
                        // Any other extractor kind reports the installer package name passed
                        // through FirebaseCommonRegistrar.a, or an empty value when the package
                        // manager returns null.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        return new LibraryVersion(str, installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "");
                }
            default:
                // Any other kind runs the component's factory inside a trace section named by the
                // first string.
                String sectionName = (String) this.first;
                ComponentSpec component = (ComponentSpec) this.second;
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.create(lookup);
                } finally {
                    // Ending the section in finally keeps begin and end paired even when the
                    // factory throws.
                    Trace.endSection();
                }
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            // Kind 0 deletes the given event ids. An empty iterable issues no statement, so no
            // empty id list reaches the SQL.
            case 0:
                AnimatedStepContent animatedStepContent = (AnimatedStepContent) this.first;
                Iterable<Long> iterable = (Iterable) this.second;
                EventStore eventStore = (EventStore) animatedStepContent.eventStore;
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(iterable))).execute();
                }
                return null;
            default:
                // Any other kind takes a map from transport name to count and records each count
                // as dropped with INVALID_PAYLOD.
                AnimatedStepContent stepContent = (AnimatedStepContent) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    EventStore metricsStore = (EventStore) stepContent.metricsStore;
                    metricsStore.recordDroppedEvent(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final void onCancel() {
        CancellableOperation operation = (CancellableOperation) this.first;
        androidx.fragment.app.d_2 callback = (androidx.fragment.app.d_2) this.second;
        // The operation is cancelled before the callback runs.
        operation.cancel();
        callback.run();
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            // Kind 6 and the default pass the captured runner, the captured object and the
            // completed task to different TransactionRunner helpers.
            case 6:
                TransactionRunner.c((TransactionRunner) this.first, (Task) this.second, task);
                return;
            default:
                TransactionRunner transactionRunner = (TransactionRunner) this.first;
                com.google.firebase.firestore.core.Transaction transaction = (com.google.firebase.firestore.core.Transaction) this.second;
                TransactionRunner.a(transactionRunner, transaction, task);
                return;
        }
    }

    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.first, (Model) this.second, file);
    }

    @Override
    public final void onShake() {
        FetchedAppSettings fetchedAppSettings = (FetchedAppSettings) this.first;
        String str = (String) this.second;
        CodelessManager.b(fetchedAppSettings, str);
    }

    @Override
    public final Object then(Task task) {
        // Kinds 8 and 9 pass a ConfigFetchHandler, a captured Date or map, and this task to its
        // helpers. Any other kind hands the captured task and this task to
        // ConfigRealtimeHttpClient.a.
        switch (this.kind) {
            case 8:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.first, (Date) this.second, task);
            case 9:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.first, (HashMap) this.second, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.first, (Task) this.second, task);
        }
    }
}
