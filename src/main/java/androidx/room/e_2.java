/*
 * A Runnable that stores three objects and a code, then on run casts the objects to the types that
 * code expects and makes one call. Codes 0 to 18 reach static handlers in Room query interception,
 * WorkManager, Bolts tasks, Facebook login, Crashlytics, the Firestore client and queue, Remote
 * Config, Unity Ads and a WebView. Code 19 logs a rewarded-ad completion to Firebase Analytics and
 * then runs an optional callback. Any other code starts a loader on a given thread pool.
 */
package androidx.room;

import android.content.Context;
import android.os.Bundle;
import android.webkit.ValueCallback;

import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import app.functions.NullaryFunction;

import app.util.QuizHelpers;

import app.util2.PipelineQuery;

import app.ads.rewarded.RewardedAdManager;

import analytics.AnalyticsTracker;

import app.holder.TaggedHolder;

import app.datastore.DataStoreEditKt;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.PipelineResultObserver;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import app.widgets.CardContent;
import app.widgets.PrimaryButtonUpdate;
import app.widgets.ContinueButtonClick;

public final class e_2 implements Runnable {

    /**
     * The code selects the branch in run, and each branch expects b, c and d to hold particular
     * types; a mismatch fails with ClassCastException only when run executes.
     */
    public final int a_4;
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * first, second and third go into b, c and d in that order.
     */
    public e_2(Object first, Object second, Object third, int i) {
        this.a_4 = i;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    /**
     * The order is crossed here: the error goes into d and the message into c, which is how codes
     * 16 and 17 read them back. Calls whose static argument types are Enum and String pick this
     * overload because it is more specific.
     */
    public e_2(Object first, Enum error, String message, int i) {
        this.a_4 = i;
        this.b = first;
        this.d = error;
        this.c = message;
    }

    @Override
    public final void run() {
        switch (this.a_4) {
            case 0:
                // Codes 0 and 1 hand the database and the SQL string in c to
                // QueryInterceptorDatabase. d is an Object array for code 0 and a List for code 1.
                QueryInterceptorDatabase.F((QueryInterceptorDatabase) this.b, (String) this.c, (Object[]) this.d);
                return;
            case 1:
                QueryInterceptorDatabase.C((QueryInterceptorDatabase) this.b, (String) this.c, (List) this.d);
                return;
            case 2:
                Processor.c((Processor) this.b, (ListenableFuture) this.c, (WorkerWrapper) this.d);
                return;
            case 3:
                WorkLauncherImpl.a((WorkLauncherImpl) this.b, (StartStopToken) this.c, (WorkerParameters.RuntimeExtras) this.d);
                return;
            case 4:
                Task.Companion.d((CancellationToken) this.b, (TaskCompletionSource) this.c, (Callable) this.d);
                return;
            case 5:
                CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) this.b, (LoginClient.Request) this.c, (Bundle) this.d);
                return;
            case 6:
                NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) this.b, (LoginClient.Request) this.c, (Bundle) this.d);
                return;
            case 7:
                CrashlyticsCore.i((CrashlyticsCore) this.b, (Throwable) this.c, (Map) this.d);
                return;
            case 8:
                // c is passed without a cast, so any value is accepted there; d must be a
                // FirebaseFirestoreException or null.
                AsyncEventListener.a((AsyncEventListener) this.b, this.c, (FirebaseFirestoreException) this.d);
                return;
            case 9:
                // Codes 9, 12 and 14 use the Play services TaskCompletionSource, which is a
                // different type from the Bolts TaskCompletionSource used by code 4.
                FirestoreClient.d((FirestoreClient) this.b, (List) this.c, (com.google.android.gms.tasks.TaskCompletionSource) this.d);
                return;
            case 10:
                FirestoreClient.h((FirestoreClient) this.b, (BundleReader) this.c, (LoadBundleTask) this.d);
                return;
            case 11:
                FirestoreClient.l((FirestoreClient) this.b, (PipelineQuery) this.c, (PipelineResultObserver) this.d);
                return;
            case 12:
                FirestoreClient.m((FirestoreClient) this.b, (String) this.c, (com.google.android.gms.tasks.TaskCompletionSource) this.d);
                return;
            case 13:
                // For code 13, b is the runnable, c must be a Throwable array and d a Semaphore.
                AsyncQueue.b((Runnable) this.b, (Throwable[]) this.c, (Semaphore) this.d);
                return;
            case 14:
                AsyncQueue.c((Callable) this.b, (Executor) this.c, (com.google.android.gms.tasks.TaskCompletionSource) this.d);
                return;
            case 15:
                ConfigGetParameterHandler.a((BiConsumer) this.b, (String) this.c, (ConfigContainer) this.d);
                return;
            case 16:
                // Codes 16 and 17 read the error from d and the message from c, which matches the
                // field order set by the Enum-and-String constructor.
                LoadOperationState.b((LoadOperationState) this.b, (UnityAds.UnityAdsLoadError) this.d, (String) this.c);
                return;
            case 17:
                SdkProperties.a((IUnityAdsInitializationListener) this.b, (UnityAds.UnityAdsInitializationError) this.d, (String) this.c);
                return;
            case 18:
                WebView.a((WebView) this.b, (String) this.c, (ValueCallback) this.d);
                return;
            case 19:
                RewardedAdManager rewardedAdManager = (RewardedAdManager) this.b;
                String placement = (String) this.c;
                NullaryFunction onComplete = (NullaryFunction) this.d;
                // The tracker's language is read at run time and logged next to the placement, so
                // both values appear on every rewarded_ad_completed event.
                AnalyticsTracker analyticsTracker = rewardedAdManager.analytics;
                // A null tracker or placement throws NullPointerException here, before anything is
                // logged.
                analyticsTracker.getClass();
                placement.getClass();
                FirebaseAnalytics firebaseAnalytics = analyticsTracker.analytics;
                ParametersBuilder parametersBuilder = new ParametersBuilder();
                parametersBuilder.param("placement", placement);
                parametersBuilder.param("language", analyticsTracker.language);
                firebaseAnalytics.logEvent("rewarded_ad_completed", parametersBuilder.getBundle());
                // The callback in d is optional; when it is null, the run still ends normally
                // after the event is logged.
                if (onComplete != null) {
                    onComplete.invoke();
                    return;
                }
                return;
            default:
                // In this branch, b wraps the Context in its value field, c is passed into the
                // load through CardContent and receives onError on failure, and d is the pool the
                // load runs on.
                TaggedHolder taggedHolder = (TaggedHolder) this.b;
                QuizHelpers quizHelpers = (QuizHelpers) this.c;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.d;
                // Loads on the given executor; on failure reports the error and shuts the executor down.
                try {
                    ContinueButtonClick continueButtonClick = DataStoreEditKt.create((Context) taggedHolder.value);
                    // A null from create becomes an exception, so the catch below reports it
                    // through the same path as every other failure.
                    if (continueButtonClick == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The loader must be a PrimaryButtonUpdate; any other type throws
                    // ClassCastException, which the catch reports.
                    PrimaryButtonUpdate primaryButtonUpdate = (PrimaryButtonUpdate) continueButtonClick.loader;
                    // The executor is written under the loader's lock, which makes it visible to
                    // code that synchronizes on that same lock; it is written before load is
                    // called.
                    synchronized (primaryButtonUpdate.lock) {
                        primaryButtonUpdate.executor = threadPoolExecutor;
                    }
                    continueButtonClick.loader.load(new CardContent(quizHelpers, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    // Because the catch takes Throwable, Errors from create or load also reach
                    // onError. The pool is then shut down, so it accepts no further tasks.
                    quizHelpers.onError(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
