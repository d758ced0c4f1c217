/*
 * Runnable that chooses one static call by the index given at construction, so a single class can
 * stand for many different tasks. Indexes 0 to 16 each select a fixed target, and any other value,
 * negatives included, runs the default branch.
 */
package app.tasks;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class StaticDispatchRunnable implements Runnable {
    public final int caseIndex0;

    public StaticDispatchRunnable(int caseIndex0) {
        this.caseIndex0 = caseIndex0;
    }

    @Override
    public final void run() {
        // Each case makes exactly one static call or field read and returns, with no shared state
        // between cases.
        switch (this.caseIndex0) {
            // Case 0 does nothing beyond reading a static field of the receiver class.
            case 0: {
                // Only reads the field; the value is not used.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1:
                AnalyticsUserIDStore.a();
                return;
            case 2:
                AppEventQueue.f();
                return;
            case 3:
                AppEventQueue.e();
                return;
            case 4:
                AppEventsLoggerImpl.Companion.b();
                return;
            case 5:
                UserDataStore.c();
                return;
            case 6:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 7:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 8:
                InAppPurchaseAutoLogger.b();
                return;
            case 9:
                InAppPurchaseAutoLogger.a();
                return;
            case 10:
                ActivityLifecycleTracker.c();
                return;
            case 11:
                CrashlyticsWorker.c();
                return;
            case 12:
                MetadataIndexer.a();
                return;
            case 13:
                ModelManager.c();
                return;
            case 14:
                ModelManager.b();
                return;
            case 15:
                ModelManager.a();
                return;
            case 16:
                SuggestedEventsManager.a();
                return;
            // Reached for every index outside 0 to 16.
            default:
                ANRDetector.a();
                return;
        }
    }
}
