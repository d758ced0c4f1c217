/*
 * Handles an event upload retry. execute bumps the attempt count of the given event ids, then sets
 * the context's next attempt time to the clock plus a backoff, each in its own store transaction.
 * The same fields also serve schedule, which delays a wrapped Runnable or Callable by time in the
 * unit held in third. They also serve handle, which forwards them with a provider to the
 * Crashlytics deferred proxy.
 */
package app.tasks;

import app.concurrent.CompletingTask;
import app.concurrent.DelegatingScheduler;
import app.concurrent.FutureScheduler;
import app.deferred.AvailabilityHandler;
import app.deferred.ValueProvider;
import app.holder.TaggedHolder;
import app.persistence.EventStore;
import app.persistence.NextAttemptUpdate;
import app.synchronization.CriticalSection;
import app.time.TimeSource;
import app.transport.EventContext;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements CriticalSection, AvailabilityHandler, FutureScheduler {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The backoff in execute and the delay in schedule; handle passes it on as it is.
     */
    public final long time;

    public EventRetryTask(Object first, Object second, long time, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.time = time;
        this.third = third;
    }

    public EventRetryTask(AnimatedStepContent uploader, Iterable events, EventContext context, long backoff) {
        this.kind = 0;
        this.first = uploader;
        this.second = events;
        this.third = context;
        this.time = backoff;
    }

    @Override
    public final void handle(ValueProvider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((String) this.first, (String) this.second, this.time, (StaticSessionData) this.third, provider);
    }

    @Override
    public final ScheduledFuture schedule(TaggedHolder holder) {
        switch (this.kind) {
            // Kind 2 wraps a Runnable, and any other kind wraps a Callable, each together with the
            // holder.
            case 2:
                DelegatingScheduler scheduler = (DelegatingScheduler) this.first;
                return scheduler.scheduledExecutor.schedule(new CompletingTask(scheduler, (Runnable) this.second, holder, 1), this.time, (TimeUnit) this.third);
            default:
                DelegatingScheduler delegatingScheduler = (DelegatingScheduler) this.first;
                return delegatingScheduler.scheduledExecutor.schedule(new androidx.work.impl.b_2(delegatingScheduler, (Callable) this.second, holder, 3), this.time, (TimeUnit) this.third);
        }
    }

    @Override
    public final Object execute() {
        AnimatedStepContent uploader = (AnimatedStepContent) this.first;
        Iterable events = (Iterable) this.second;
        EventContext context = (EventContext) this.third;
        EventStore store = (EventStore) uploader.eventStore;
        // An empty id list skips the increment, but the next attempt time is still set. The
        // increment goes through CallbackDispatcher kind 3, which then records and deletes events
        // that have reached 16 attempts.
        if (events.iterator().hasNext()) {
            store.inTransaction(new CallbackDispatcher(3, store, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(EventStore.toIdList(events))));
        }
        // With the clock at 10000 and a backoff of 30000, the next attempt is stored as 40000, in
        // the clock's units.
        store.inTransaction(new NextAttemptUpdate(((TimeSource) uploader.clock).getTime() + this.time, context));
        return null;
    }
}
