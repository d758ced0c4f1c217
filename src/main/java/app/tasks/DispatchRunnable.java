/*
 * Runs one deferred call when executed. The kind chosen at construction picks which static helper
 * receives the two captured objects, cast to that helper's types. Most kinds only forward, some
 * with the captured objects swapped in argument order. Kind 21 instead inspects a finished future
 * and passes its cancellation, failure or completion on to a target. Each run is a single call,
 * and nothing is kept between runs.
 */
package app.tasks;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.i0;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import app.results.FutureResult;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.d0;
import com.google.common.util.concurrent.o0;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.unity3d.services.store.core.api.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.channels.u;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; values above 28 or below 0 fall through to the last case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 21, which forwards the source future's outcome to the target; the int argument is
     * not stored.
     */
    public DispatchRunnable(d0 target, ListenableFuture source, int ignored) {
        this.kind = 21;
        this.first = target;
        this.second = source;
    }

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                JobInfoSchedulerService service = (JobInfoSchedulerService) first;
                JobParameters parameters = (JobParameters) second;
                int serviceState = JobInfoSchedulerService.a;
                // Reports the job as done and passes false for wantsReschedule, so the job
                // scheduler does not run it again.
                service.jobFinished(parameters, false);
                return;
            case 1:
                Store.a((Integer) first, (String) second);
                return;
            case 2:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) first, (String[]) second);
                return;
            case 3:
                TransactionExecutor.a((Runnable) first, (TransactionExecutor) second);
                return;
            case 4:
                TimeLimiter.a((TimeLimiter) first, (StartStopToken) second);
                return;
            case 5:
                ConstraintTracker.a((List) first, (ConstraintTracker) second);
                return;
            case 6:
                AccessTokenManager.b((AccessTokenManager) first, (AccessToken.AccessTokenRefreshCallback) second);
                return;
            case 7:
                FacebookSdk.i((Context) first, (String) second);
                return;
            case 8:
                GraphRequest.Companion.b((ArrayList) first, (GraphRequestBatch) second);
                return;
            case 9:
                ProgressOutputStream.o((GraphRequestBatch.OnProgressCallback) first, (ProgressOutputStream) second);
                return;
            case 10:
                AppEventQueue.b((AccessTokenAppIdPair) first, (AppEvent) second);
                return;
            case 11:
                AppEventQueue.d((AccessTokenAppIdPair) first, (SessionEventsState) second);
                return;
            case 12:
                AppEventsLoggerImpl.Companion.a((Context) first, (AppEventsLoggerImpl) second);
                return;
            case 13:
                // The string is the first captured object but is passed as the second argument.
                CodelessLoggingEventListener.a((Bundle) second, (String) first);
                return;
            case 14:
                ViewIndexer.b((ViewIndexer) first, (ViewIndexer$schedule$indexingTask$1) second);
                return;
            case 15:
                ViewIndexer.a((String) first, (ViewIndexer) second);
                return;
            case 16:
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) first, (Runnable) second);
                return;
            case 17:
                OnDeviceProcessingManager.a((String) first, (AppEvent) second);
                return;
            case 18:
                Task.Companion.f((ScheduledFuture) first, (TaskCompletionSource) second);
                return;
            case 19:
                LoginButton.b((LoginButton) first, (FetchedAppSettings) second);
                return;
            case 20:
                LoginButton.d((String) first, (LoginButton) second);
                return;
            case 21:
                d0 target = (d0) first;
                ListenableFuture future = (ListenableFuture) second;
                try {
                    // A cancelled source clears the target's e field and then cancels the target
                    // without interrupting it. The return still runs the finally step.
                    if (future.isCancelled()) {
                        target.e = null;
                        target.cancel(false);
                        return;
                    }
                    try {
                        // An ExecutionException passes its cause to target.i, and a
                        // RuntimeException or Error is passed as it is. A normal return does
                        // nothing further here.
                        o0.b(future);
                    } catch (ExecutionException e) {
                        target.i(e.getCause());
                    } catch (RuntimeException | Error e) {
                        target.i(e);
                    }
                    return;
                } finally {
                    // Runs on every path through kind 21, including after cancellation or failure.
                    target.h((Object) null);
                }
            case 22:
                ((d0) first).h((FutureResult) second);
                return;
            case 23:
                UserMetadata.b((UserMetadata) first, (List) second);
                return;
            case 24:
                ActivityScope.a((i0) first, (Runnable) second);
                return;
            case 25:
                ActivityScope.b((Activity) first, (Runnable) second);
                return;
            case 26:
                FirestoreClient.o((FirestoreClient) first, (com.google.android.gms.tasks.TaskCompletionSource) second);
                return;
            case 27:
                FirestoreClient.v((FirestoreClient) first, (User) second);
                return;
            case 28:
                List list = (List) second;
                // The list is passed first although it was captured second.
                FirestoreClient.s(list, (FirestoreClient) first);
                return;
            default:
                // Every kind not matched above ends here.
                RemoteConfigKt$configUpdates$1$registration$1.a((u) first, (ConfigUpdate) second);
                return;
        }
    }
}
