/*
 * Works as a helper in several unrelated roles: Hilt activity component builder, client call
 * stream that queues work on a call executor, serial task runner, transport context builder, event
 * encoder, reflective SSL socket method caller, emoji sequence matcher and upload job scheduler.
 * The three untyped fields mean something different in each role, and each method casts them to
 * the types it needs. An instance therefore only works with the methods whose field layout it was
 * built for, and any other call fails with ClassCastException. The two static helpers, for span
 * deletion and public method lookup, read no fields.
 */
package app.tasks;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.core.view.s0_2;

import app.async.PendingTask;
import app.call.CallContext;
import app.call.CallDetails;
import app.call.ClientCallTask;
import app.call.ClientStream;
import app.call.CloseTask;
import app.call.HalfCloseTask;
import app.call.MethodDescriptor;
import app.emoji.EmojiMetadata;
import app.emoji.EmojiProcessor;
import app.emoji.EmojiSequenceState;
import app.emoji.EmojiSpan;
import app.emoji.EmojiSpanBuilder;
import app.emoji.EmojiTreeNode;
import app.encoding.Encoder;
import app.encoding.ObjectEncoder;
import app.errors.CoroutineErrors;
import app.events.LogEvent;
import app.logging.Logging;
import app.persistence.EventStore;
import app.priority.PriorityMapping;
import app.rpc.Deadline;
import app.rpc.Metadata;
import app.rpc.MethodType;
import app.rpc.Status;
import app.rpc.StatusCode;
import app.runtime.TransportContext;
import app.serialization.DataEncoderContext;
import app.text.Strings;
import app.tracing.Tracer;
import app.transport.Priority;
import app.version.ComponentHolder;

import com.app.dttireland.ActivityComponentImpl;
import com.app.dttireland.ActivityRetainedComponentImpl;
import com.app.dttireland.AppComponentImpl;
import com.app.dttireland.MainActivityComponentBuilder;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.encoders.EncodingException;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.Adler32;

import javax.net.ssl.SSLSocket;

public class RuntimeHelper implements MainActivityComponentBuilder, ClientStream {
    /**
     * Depending on role: app component, thread pool executor, backend name String, Context, map of
     * object encoders, or the required return type Class (null allows any type).
     */
    public Object backendName;
    /**
     * Depending on role: retained component, task ArrayDeque, extras bytes, EventStore, second
     * encoder map, method name, or the holder of the emoji tree root.
     */
    public Object extras;
    /**
     * Depending on role: Activity, CallContext, the running PendingTask, Priority, fallback
     * ObjectEncoder, parameter types, EmojiProcessor or SchedulerConfig.
     */
    public Object state;

    public RuntimeHelper(Object backendName, Object extras, Object state) {
        this.backendName = backendName;
        this.extras = extras;
        this.state = state;
    }

    public RuntimeHelper() {
    }

    /**
     * Deletes a whole emoji span for a key press so that one key removes the emoji as a unit, and
     * returns true when it deleted, so the caller can consume the key.
     */
    public static boolean deleteSpanAtSelection(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        EmojiSpan[] emojiSpanArr;
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies; a selection, a missing selection (-1) or no EmojiSpan
        // at the cursor returns false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd || (emojiSpanArr = (EmojiSpan[]) editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class)) == null || emojiSpanArr.length <= 0) {
            return false;
        }
        for (EmojiSpan emojiSpan : emojiSpanArr) {
            int spanStart = editable.getSpanStart(emojiSpan);
            int spanEnd = editable.getSpanEnd(emojiSpan);
            // A forward delete removes the span that starts at the cursor, a backspace removes the
            // span that ends there, and a cursor strictly inside removes it either way. Example: a
            // span on [3,5) with the cursor at 5 is removed by a backspace but not by a forward
            // delete. Only the first matching span is deleted.
            if ((forwardDelete && spanStart == selectionStart) || (!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up from cls until it reaches a public class, then asks that class for a public method
     * with this name and these parameter types. It returns null when the walk passes Object (cls
     * null) or no such method exists.
     */
    public static Method findPublicMethod(Class cls, String methodName, Class[] parameterTypes) {
        if (cls != null) {
            // A non-public class is skipped in favour of its superclass
            if ((cls.getModifiers() & 1) == 0) {
                return findPublicMethod(cls.getSuperclass(), methodName, parameterTypes);
            }
            try {
                Method method = cls.getMethod(methodName, parameterTypes);
                int modifiers = method.getModifiers();
                // Modifier bit 1 is PUBLIC.
                if ((modifiers & 1) != 0) {
                    return method;
                }
                return null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null name is not stored, so the previous value stays.
     */
    public void setBackendName(String name) {
        if (name != null) {
            this.backendName = name;
        } else {
            com.google.protobuf.a_2.i("Null backendName");
        }
    }

    /**
     * Closes the call at once with the given status and metadata, inside the same tracing wrapper
     * the stream methods use.
     */
    @Override
    public void startCall(Status status, MethodDescriptor methodDescriptor, Metadata metadata) {
        Tracer.start();
        try {
            Tracer.enter();
            closeWithStatus(status, metadata);
        } catch (Throwable e) {
            // Tracer.instance.getClass() runs on both the normal and the failing path. If it
            // throws while another Throwable is propagating, it is attached as suppressed and the
            // original is rethrown.
            try {
                Tracer.instance.getClass();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Tracer.instance.getClass();
    }

    /**
     * Stores the Activity for build(). getClass() throws NullPointerException for a null activity
     * before anything is stored.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        activity.getClass();
        this.state = activity;
        return this;
    }

    /**
     * Does not send inline; it wraps the payload in a ClientCallTask and queues it on the call's
     * executor.
     */
    @Override
    public void sendMessage(ComponentHolder componentHolder) {
        CallContext callContext = (CallContext) this.state;
        Tracer.start();
        try {
            Tracer.enter();
            Tracer.handOff();
            callContext.callExecutor.execute(new ClientCallTask(this, componentHolder));
        } catch (Throwable e) {
            try {
                Tracer.instance.getClass();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Tracer.instance.getClass();
    }

    /**
     * activity() must have been called first; the requirement check fails when state holds no
     * Activity. The new component gets the app component from backendName and the retained
     * component from extras.
     */
    @Override
    public ActivityComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement((Activity) this.state, Activity.class);
        return new ActivityComponentImpl((AppComponentImpl) this.backendName, (ActivityRetainedComponentImpl) this.extras);
    }

    /**
     * Queues the headers on the call executor in the same way sendMessage queues a payload.
     */
    @Override
    public void sendHeaders(Metadata metadata) {
        CallContext callContext = (CallContext) this.state;
        Tracer.start();
        try {
            Tracer.enter();
            Tracer.handOff();
            callContext.callExecutor.execute(new ClientCallTask(this, metadata));
        } catch (Throwable e) {
            try {
                Tracer.instance.getClass();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        Tracer.instance.getClass();
    }

    /**
     * UNARY and SERVER_STREAMING calls return without queuing anything. Every other method type
     * queues a HalfCloseTask on the call executor.
     */
    @Override
    public void halfClose() {
        CallContext callContext = (CallContext) this.state;
        MethodType methodType = callContext.method.type;
        methodType.getClass();
        if (methodType != MethodType.UNARY) {
            if (methodType != MethodType.SERVER_STREAMING) {
                Tracer.start();
                try {
                    Tracer.enter();
                    Tracer.handOff();
                    callContext.callExecutor.execute(new HalfCloseTask(this));
                } catch (Throwable e) {
                    try {
                        Tracer.instance.getClass();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                Tracer.instance.getClass();
            }
        }
    }

    /**
     * Pops the next queued task and runs it on the pool in backendName. state always holds the
     * task last started, or null once the deque is empty.
     */
    public void runNextTask() {
        PendingTask pendingTask = (PendingTask) ((ArrayDeque) this.extras).poll();
        this.state = pendingTask;
        if (pendingTask != null) {
            pendingTask.executeOnExecutor((ThreadPoolExecutor) this.backendName);
        }
    }

    /**
     * Collects the names of every missing required field before failing. Example: backendName and
     * priority both null give "Missing required properties: backendName priority". extras may be
     * null. null is returned after CoroutineErrors.fail.
     */
    public TransportContext buildTransportContext() {
        String missing = ((String) this.backendName) == null ? " backendName" : "";
        if (((Priority) this.state) == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new TransportContext((String) this.backendName, (byte[]) this.extras, (Priority) this.state);
        }
        CoroutineErrors.fail("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * A CANCELLED status on a call whose deadline has already expired is reported as
     * DEADLINE_EXCEEDED. Its description carries the stream details, and a fresh Metadata replaces
     * the given one. Any other status passes through unchanged. Either way the close runs as a
     * CloseTask on the call executor.
     */
    public void closeWithStatus(Status status, Metadata metadata) {
        CallContext callContext = (CallContext) this.state;
        Deadline deadline = callContext.deadlineSource.deadline;
        callContext.options.getClass();
        Deadline effectiveDeadline = deadline;
        Status deadlineStatus = Status.DEADLINE_EXCEEDED;
        StringBuilder message = new StringBuilder("ClientCall was cancelled at or after deadline. ");
        if (status.code == StatusCode.CANCELLED && effectiveDeadline != null && effectiveDeadline.isExpired()) {
            CallDetails callDetails = new CallDetails((byte) 0, 0);
            callContext.stream.appendDetails(callDetails);
            status = deadlineStatus.withDescription(message.append(callDetails).toString());
            metadata = new Metadata();
        }
        Tracer.handOff();
        callContext.callExecutor.execute(new CloseTask(this, status, metadata));
    }

    /**
     * The context receives both encoder maps and the fallback encoder so that nested values can be
     * encoded. The top-level LogEvent needs an entry in the first map, or EncodingException is
     * thrown.
     */
    public void encodeEvent(LogEvent logEvent, ByteArrayOutputStream outputStream) throws IOException {
        HashMap objectEncoders = (HashMap) this.backendName;
        DataEncoderContext dataEncoderContext = new DataEncoderContext(outputStream, objectEncoders, (HashMap) this.extras, (ObjectEncoder) this.state);
        Encoder encoder = (ObjectEncoder) objectEncoders.get(LogEvent.class);
        if (encoder != null) {
            encoder.encode(logEvent, dataEncoderContext);
            return;
        }
        throw new EncodingException("No encoder for " + LogEvent.class);
    }

    /**
     * Finds the public method named by extras with the parameter types in state. When backendName
     * holds a Class, the method's return type must be assignable to it, or null is returned.
     */
    public Method getMethodForReturnType(Class cls) {
        Method publicMethod = findPublicMethod(cls, (String) this.extras, (Class[]) this.state);
        return (publicMethod == null || ((Class) this.backendName) == null || ((Class) this.backendName).isAssignableFrom(publicMethod.getReturnType())) ? publicMethod : null;
    }

    /**
     * Reports whether the font paint can draw the text in [start, end), and caches the answer in
     * the metadata so that later checks skip painting.
     */
    public boolean isGlyphAvailable(CharSequence charSequence, int start, int end, EmojiMetadata emojiMetadata) {
        // The low two bits of glyphFlags hold the cached result: 0 not yet checked, 1 no glyph, 2
        // has glyph. Bit 4 is kept as it is.
        if ((emojiMetadata.glyphFlags & 3) == 0) {
            EmojiProcessor emojiProcessor = (EmojiProcessor) this.state;
            s0_2 table = emojiMetadata.getTable();
            int offset = table.b(8);
            if (offset != 0) {
                int position = offset + table.a;
                ((ByteBuffer) table.d).getShort(position);
            }
            emojiProcessor.getClass();
            ThreadLocal threadLocal = EmojiProcessor.builders;
            // A StringBuilder is kept per thread and cleared before each use, so concurrent
            // callers do not share one buffer.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            boolean hasGlyph = emojiProcessor.paint.hasGlyph(sb.toString());
            int flags = emojiMetadata.glyphFlags;
            // Example: glyphFlags 4 with a drawable glyph becomes 4 | 2 = 6, and later calls see 6
            // & 3 == 2 and return true at once.
            emojiMetadata.glyphFlags = (flags & 4) | (hasGlyph ? 2 : 1);
        }
        return (emojiMetadata.glyphFlags & 3) == 2;
    }

    /**
     * Looks up a suitable method on the socket's runtime class and invokes it. A missing method or
     * an IllegalAccessException becomes an AssertionError, and an InvocationTargetException is
     * passed to the caller.
     */
    public Object invokeSocketMethod(SSLSocket socket, Object... args) throws InvocationTargetException {
        Method methodForReturnType = getMethodForReturnType(socket.getClass());
        if (methodForReturnType != null) {
            try {
                return methodForReturnType.invoke(socket, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + methodForReturnType);
                assertionError.initCause(e);
                throw assertionError;
            }
        } else {
            throw new AssertionError("Method " + ((String) this.extras) + " not supported for object " + socket);
        }
    }

    /**
     * Variant for optional methods: if the socket has no suitable method, the call does nothing.
     * An exception from the method itself is rethrown when it is a RuntimeException and wrapped in
     * an AssertionError otherwise.
     */
    public void invokeVoidSocketMethod(SSLSocket socket, Object... args) {
        try {
            Method methodForReturnType = getMethodForReturnType(socket.getClass());
            if (methodForReturnType == null) {
                return;
            }
            try {
                methodForReturnType.invoke(socket, args);
            } catch (IllegalAccessException e) {
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Same as invokeSocketMethod, but the target's RuntimeException is rethrown unwrapped, and any
     * other Throwable, Errors included, is wrapped in an AssertionError.
     */
    public Object invokeSocketMethodSafely(SSLSocket socket, Object... args) {
        try {
            return invokeSocketMethod(socket, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Scans the code points of [index, end) through the emoji tree and passes each matched
     * sequence to the builder. It stops after maxEmojiCount matches or once handleEmoji returns
     * false. Without replaceAll, a sequence the font can already draw gets no span.
     */
    public Object processEmojiSequence(CharSequence charSequence, int index, int end, int maxEmojiCount, boolean replaceAll, EmojiSpanBuilder emojiSpanBuilder) {
        EmojiSequenceState emojiSequenceState = new EmojiSequenceState((EmojiTreeNode) ((ContinueButtonClick) this.extras).rootNode);
        int codePoint = Character.codePointAt(charSequence, index);
        int emojiCount = 0;
        boolean keepGoing = true;
        loop0: while (true) {
            // Each pass of the outer loop begins a new candidate sequence at the current index.
            int sequenceStart = index;
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray sparseArray = emojiSequenceState.currentNode.children;
                EmojiTreeNode emojiTreeNode = sparseArray == null ? null : (EmojiTreeNode) sparseArray.get(codePoint);
                // 1: no match, 2: keep reading, 3: sequence complete
                int action;
                // State 2 means a sequence is in progress, and nodeCount counts the tree nodes
                // matched so far.
                if (emojiSequenceState.state != 2) {
                    if (emojiTreeNode == null) {
                        emojiSequenceState.reset();
                        action = 1;
                    } else {
                        emojiSequenceState.state = 2;
                        emojiSequenceState.currentNode = emojiTreeNode;
                        emojiSequenceState.nodeCount = 1;
                        action = 2;
                    }
                } else if (emojiTreeNode != null) {
                    emojiSequenceState.currentNode = emojiTreeNode;
                    emojiSequenceState.nodeCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    emojiSequenceState.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiTreeNode currentNode = emojiSequenceState.currentNode;
                    if (currentNode.metadata != null) {
                        // A match of one node is reported only when isEmojiStyle() holds. A longer
                        // match is reported as is.
                        if (emojiSequenceState.nodeCount == 1) {
                            if (!emojiSequenceState.isEmojiStyle()) {
                                emojiSequenceState.reset();
                                action = 1;
                            } else {
                                emojiSequenceState.matchedNode = emojiSequenceState.currentNode;
                                emojiSequenceState.reset();
                                action = 3;
                            }
                        } else {
                            emojiSequenceState.matchedNode = currentNode;
                            emojiSequenceState.reset();
                            action = 3;
                        }
                    } else {
                        emojiSequenceState.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                emojiSequenceState.lastCodePoint = codePoint;
                if (action == 1) {
                    // On no match the scan restarts one whole code point after sequenceStart.
                    // Example: a surrogate pair at 4 restarts the scan at 6.
                    index = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                    if (index < end) {
                        codePoint = Character.codePointAt(charSequence, index);
                    }
                    continue loop0;
                } else if (action == 2) {
                    index = Character.charCount(codePoint) + index;
                    if (index < end) {
                        codePoint = Character.codePointAt(charSequence, index);
                    }
                } else {
                    // On a completed match, index is not advanced, so the code point that ended
                    // the match begins the next sequence.
                    if (!replaceAll && isGlyphAvailable(charSequence, sequenceStart, index, emojiSequenceState.matchedNode.metadata)) {
                        continue loop0;
                    }
                    keepGoing = emojiSpanBuilder.handleEmoji(charSequence, sequenceStart, index, emojiSequenceState.matchedNode.metadata);
                    emojiCount++;
                    continue loop0;
                }
            }
            // When the input ends, or the count or keepGoing limit stops the scan, a sequence
            // still in progress is emitted under the same rules as inside the loop.
            if (emojiSequenceState.state == 2 && emojiSequenceState.currentNode.metadata != null
                    && (emojiSequenceState.nodeCount > 1 || emojiSequenceState.isEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing
                    && (replaceAll || !isGlyphAvailable(charSequence, sequenceStart, index, emojiSequenceState.currentNode.metadata))) {
                emojiSpanBuilder.handleEmoji(charSequence, sequenceStart, index, emojiSequenceState.currentNode.metadata);
            }
            return emojiSpanBuilder.getResult();
        }
    }

    /**
     * Schedules the upload job for a transport context with JobScheduler. Its job ID is derived
     * from the context, so the same context always maps to the same job.
     */
    public void scheduleJob(TransportContext transportContext, int attemptNumber, boolean force) {
        SchedulerConfig schedulerConfig = (SchedulerConfig) this.state;
        Context context = (Context) this.backendName;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The checksum covers the package name, backend name, the priority as a 4-byte big-endian
        // int and the extras when present.
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backend = transportContext.backendName;
        adler32.update(backend.getBytes(Charset.forName("UTF-8")));
        ByteBuffer allocate = ByteBuffer.allocate(4);
        Priority priority = transportContext.priority;
        adler32.update(allocate.putInt(PriorityMapping.toValue(priority)).array());
        byte[] extrasBytes = transportContext.extras;
        if (extrasBytes != null) {
            adler32.update(extrasBytes);
        }
        // getValue() is in 0..2^32-1, and the cast keeps the low 32 bits, so the ID may be
        // negative.
        int jobId = (int) adler32.getValue();
        // Unless forced, a pending job with this ID and an attempt number at least as high makes
        // the call return early. A lower attempt stops the scan and lets the job be rescheduled.
        if (!force) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo next = it.next();
                int pendingAttempt = next.getExtras().getInt("attemptNumber");
                if (next.getId() == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        Logging.log("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                        return;
                    }
                    break;
                }
            }
        }
        // The backend's next allowed request time for this priority is read from the store, with 0
        // when no row exists.
        Cursor rawQuery = ((EventStore) this.extras).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{backend, String.valueOf(PriorityMapping.toValue(priority))});
        Long nextCallTime;
        try {
            if (rawQuery.moveToNext()) {
                nextCallTime = rawQuery.getLong(0);
            } else {
                nextCallTime = 0L;
            }
        } finally {
            rawQuery.close();
        }
        long nextCallValue = nextCallTime;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        // The delay comes from SchedulerConfig for this priority, next call time and attempt. The
        // priority must have an entry in schedulerConfig.values.
        builder.setMinimumLatency(schedulerConfig.computeNextDelay(priority, nextCallValue, attemptNumber));
        Set flags = ((ConfigValue) schedulerConfig.values.get(priority)).flags;
        // 2 and 1 are JobInfo.NETWORK_TYPE_UNMETERED and NETWORK_TYPE_ANY.
        if (flags.contains(StepProgressUpdate.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(StepProgressUpdate.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(StepProgressUpdate.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The bundle carries what is needed to rebuild the context and attempt number when the job
        // runs. The extras are stored as Base64 text because PersistableBundle has no byte arrays.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backend);
        persistableBundle.putInt("priority", PriorityMapping.toValue(priority));
        if (extrasBytes != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extrasBytes, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] logArgs = {transportContext, jobId, schedulerConfig.computeNextDelay(priority, nextCallValue, attemptNumber), nextCallTime, attemptNumber};
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("TRuntime.".concat("JobInfoScheduler"), 3)) {
            // The formatted message is not written anywhere.
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs);
        }
        // Scheduling with an existing ID replaces the pending job that has that ID.
        jobScheduler.schedule(builder.build());
    }
}
