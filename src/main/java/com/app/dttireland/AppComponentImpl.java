/*
 * Builds the application-wide object graph. The constructor creates one provider per binding,
 * keyed by an id that SwitchingProvider.get turns into an object. The inject methods then pull
 * from those providers to fill the application and the three alarm receivers. SwitchingProvider
 * reads its dependencies through this object's fields only when get runs, so each dependency is
 * resolved through its own provider. The three worker factories sit in single-check providers and
 * are collected into a map keyed by class name, which feeds the application's worker factory.
 */
package com.app.dttireland;

import app.ads.rewarded.RewardedAdManager;
import app.billing.BillingManager;
import components.ViewComponentBuilderImpl;
import notifications.NotificationHelper;
import remoteconfig.RemoteConfigRepository;
import app.data.repository.UserRepository;
import wiring.ProviderFactory;
import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;
import com.app.dttireland.notifications.receivers.BootReceiver;
import com.app.dttireland.notifications.receivers.BootReceiver_MembersInjector;
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver;
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver_MembersInjector;
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver;
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver_MembersInjector;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

/**
 * The field names do not always match what they provide; SwitchingProvider.get shows the type
 * behind each id. For example, syncRepositoryProvider is BillingManager and
 * userDataRepositoryProvider is EntitlementManager.
 */
public final class AppComponentImpl extends ApplicationComponentBase {
    /**
     * Source of the application Context; SwitchingProvider passes it to
     * ApplicationContextModule_ProvideContextFactory whenever a binding needs a context.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Always this; it is handed to retainedComponentBuilder so that child components reach the
     * same providers.
     */
    public final AppComponentImpl self;
    public final dagger.internal.Provider<AlarmScheduler> alarmSchedulerProvider;
    public final dagger.internal.Provider<analytics.CrashReporter> crashReporterProvider;
    public final dagger.internal.Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
    public final dagger.internal.Provider<kotlinx.coroutines.CoroutineScope> applicationScopeProvider;
    public final dagger.internal.Provider<app.rating.AppRatingManager> appRatingManagerProvider;
    public final dagger.internal.Provider<app.fileevents.AppDataStore> dataStoreProvider;
    public final dagger.internal.Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    public final dagger.internal.Provider<com.google.firebase.auth.FirebaseAuth> firebaseAuthProvider;
    public final dagger.internal.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    public final dagger.internal.Provider<com.google.firebase.firestore.FirebaseFirestore> firestoreProvider;
    public final dagger.internal.Provider<app.data.repository.LocaleSource> languageDataSourceProvider;
    public final dagger.internal.Provider<app.data.repository.RepositoryMarker> languageRepositoryProvider;
    public final dagger.internal.Provider<NotificationHelper> notificationHelperProvider;
    public final dagger.internal.Provider<NotificationPreferences> notificationPreferencesProvider;
    public final dagger.internal.Provider<com.app.dttireland.notifications.NotificationScheduler> notificationSchedulerProvider;
    public final dagger.internal.Provider<app.offline.OfflineCacheManager> offlineCacheManagerProvider;
    public final dagger.internal.Provider<RewardedAdManager> rewardedAdManagerProvider;
    public final dagger.internal.Provider<OfflineCacheWorkerFactory> offlineCacheWorkerFactoryProvider;
    public final dagger.internal.Provider<app.data.repository.FirebaseQuizRepository> quizDataSourceProvider;
    public final dagger.internal.Provider<app.data.repository.QuizRepository> quizRepositoryProvider;
    public final dagger.internal.Provider<ReEngagementWorkerFactory> reEngagementWorkerFactoryProvider;
    public final dagger.internal.Provider<remoteconfig.RemoteConfigFetcher> remoteConfigDataSourceProvider;
    public final dagger.internal.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    public final dagger.internal.Provider<app.data.repository.FirebaseScenarioRepository> scenarioDataSourceProvider;
    public final dagger.internal.Provider<app.data.repository.ScenarioRepository> scenarioRepositoryProvider;
    public final dagger.internal.Provider<SpacedRepWorkerFactory> spacedRepWorkerFactoryProvider;
    public final dagger.internal.Provider<app.progress2.ProgressState> progressStateProvider;
    public final dagger.internal.Provider<BillingManager> syncRepositoryProvider;
    public final dagger.internal.Provider<app.billing.EntitlementManager> userDataRepositoryProvider;
    public final dagger.internal.Provider<app.data.repository.FirebaseUserRepo> userRemoteDataSourceProvider;
    public final dagger.internal.Provider<UserRepository> userRepositoryProvider;
    public final dagger.internal.Provider<com.app.dttireland.data.connectivity.ConnectivityObserver> connectivityObserverProvider;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // Remote config is created in dependency order: 2 (FirebaseRemoteConfig), then 1 (its
        // fetcher), then 0 (the repository). SwitchingProvider reads sibling fields only inside
        // get, so resolving any binding before this constructor finishes could see an unassigned
        // field.
        this.firebaseRemoteConfigProvider = ProviderFactory.create(this, 2);
        this.remoteConfigDataSourceProvider = ProviderFactory.create(this, 1);
        this.remoteConfigRepositoryProvider = ProviderFactory.create(this, 0);
        this.dataStoreProvider = ProviderFactory.create(this, 5);
        this.firestoreProvider = ProviderFactory.create(this, 6);
        this.firebaseAuthProvider = ProviderFactory.create(this, 7);
        // Id 4 is EntitlementManager, which needs ids 5, 6 and 7 (DataStore, Firestore and
        // FirebaseAuth), assigned just above.
        this.userDataRepositoryProvider = ProviderFactory.create(this, 4);
        this.firebaseAnalyticsProvider = ProviderFactory.create(this, 9);
        this.analyticsTrackerProvider = ProviderFactory.create(this, 8);
        // Id 3, BillingManager, uses ids 4 and 8; id 8, AnalyticsTracker, in turn needs id 9,
        // FirebaseAnalytics.
        this.syncRepositoryProvider = ProviderFactory.create(this, 3);
        // Id 10 draws on the same providers 4 and 8 as billing, so both managers get whatever
        // those providers return.
        this.rewardedAdManagerProvider = ProviderFactory.create(this, 10);
        this.quizDataSourceProvider = ProviderFactory.create(this, 14);
        this.quizRepositoryProvider = ProviderFactory.create(this, 13);
        this.offlineCacheManagerProvider = ProviderFactory.create(this, 12);
        // SingleCheck keeps the first OfflineCacheWorkerFactory it builds, so one factory serves
        // every worker. That factory still calls offlineCacheManagerProvider (id 12, which needs
        // 13 and 4, and 13 needs 14) on each create.
        this.offlineCacheWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(this, 11));
        this.applicationScopeProvider = ProviderFactory.create(this, 18);
        this.userRemoteDataSourceProvider = ProviderFactory.create(this, 17);
        this.userRepositoryProvider = ProviderFactory.create(this, 16);
        this.notificationHelperProvider = ProviderFactory.create(this, 19);
        this.notificationPreferencesProvider = ProviderFactory.create(this, 20);
        // Id 15 is ReEngagementWorkerFactory, cached the same way. Its workers need id 16 (user
        // repository, built from 17, which takes 7, 6 and 18), plus ids 19 and 20.
        this.reEngagementWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(this, 15));
        // Id 21, SpacedRepWorkerFactory, is cached like ids 11 and 15 and needs the same three
        // providers as id 15.
        this.spacedRepWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(this, 21));
        // AlarmScheduler (id 22) needs NotificationPreferences (id 20); NotificationScheduler (id
        // 25) in turn needs id 22.
        this.alarmSchedulerProvider = ProviderFactory.create(this, 22);
        this.progressStateProvider = ProviderFactory.create(this, 23);
        this.crashReporterProvider = ProviderFactory.create(this, 24);
        this.notificationSchedulerProvider = ProviderFactory.create(this, 25);
        this.appRatingManagerProvider = ProviderFactory.create(this, 26);
        this.connectivityObserverProvider = ProviderFactory.create(this, 27);
        // The scenario and language pairs follow the same source-then-repository pattern: 29 feeds
        // 28, and 31, which needs DataStore 5, feeds 30.
        this.scenarioDataSourceProvider = ProviderFactory.create(this, 29);
        this.scenarioRepositoryProvider = ProviderFactory.create(this, 28);
        this.languageDataSourceProvider = ProviderFactory.create(this, 31);
        this.languageRepositoryProvider = ProviderFactory.create(this, 30);
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component, so every retained component
        // shares the application providers.
        return new ActivityRetainedComponentBuilderImpl(this.self, 0);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Service components come from the same ViewComponentBuilderImpl class used for views,
        // built anew on each call.
        return new ViewComponentBuilderImpl(2, false);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Collections.emptySet is immutable and shared, so callers cannot add entries to it.
        return java.util.Collections.emptySet();
    }

    @Override
    public final void injectBootReceiver(BootReceiver bootReceiver) {
        // The members injector sets the fields directly on the receiver. Each call pulls from the
        // providers again, so injecting a second receiver follows whatever caching each provider
        // applies.
        BootReceiver_MembersInjector.injectAlarmScheduler(bootReceiver, this.alarmSchedulerProvider.get());
        BootReceiver_MembersInjector.injectNotifPrefs(bootReceiver, this.notificationPreferencesProvider.get());
    }

    @Override
    public final void injectDailyChallengeAlarmReceiver(DailyChallengeAlarmReceiver dailyChallengeAlarmReceiver) {
        // Same pattern as BootReceiver, with a notification helper (id 19) added; AlarmScheduler
        // (id 22) itself also reads the preferences provider.
        DailyChallengeAlarmReceiver_MembersInjector.injectNotificationHelper(dailyChallengeAlarmReceiver, this.notificationHelperProvider.get());
        DailyChallengeAlarmReceiver_MembersInjector.injectNotifPrefs(dailyChallengeAlarmReceiver, this.notificationPreferencesProvider.get());
        DailyChallengeAlarmReceiver_MembersInjector.injectAlarmScheduler(dailyChallengeAlarmReceiver, this.alarmSchedulerProvider.get());
    }

    @Override
    public final void injectDttIrelandApplication(DttIrelandApplication dttIrelandApplication) {
        // Fields are assigned directly, and each get resolves its whole chain; for example, remote
        // config walks ids 0, 1 and 2.
        dttIrelandApplication.remoteConfig = this.remoteConfigRepositoryProvider.get();
        dttIrelandApplication.billingManager = (BillingManager) this.syncRepositoryProvider.get();
        // rewardedAdManagerProvider is case 10, which builds the RewardedAdManager.
        dttIrelandApplication.adsManager = this.rewardedAdManagerProvider.get();
        // Keys and values alternate in this array: even slots hold worker class names and odd
        // slots hold the matching factory providers, which gives three pairs.
        Object[] objArr = new Object[6];
        objArr[0] = "com.app.dttireland.notifications.workers.OfflineCacheWorker";
        // The provider is stored in slot 1 and also kept in a local, so the null check below can
        // name the worker it belongs to.
        dagger.internal.Provider offlineCacheProvider = (dagger.internal.Provider) (objArr[1] = this.offlineCacheWorkerFactoryProvider);
        objArr[2] = "com.app.dttireland.notifications.workers.ReEngagementWorker";
        // Each requireNonNull throws NullPointerException with the worker class name as its
        // message, so a missing factory points to its worker.
        java.util.Objects.requireNonNull(offlineCacheProvider, "com.app.dttireland.notifications.workers.OfflineCacheWorker");
        dagger.internal.Provider reEngagementProvider = (dagger.internal.Provider) (objArr[3] = this.reEngagementWorkerFactoryProvider);
        objArr[4] = "com.app.dttireland.notifications.workers.SpacedRepWorker";
        java.util.Objects.requireNonNull(reEngagementProvider, "com.app.dttireland.notifications.workers.ReEngagementWorker");
        java.util.Objects.requireNonNull(objArr[5] = this.spacedRepWorkerFactoryProvider, "com.app.dttireland.notifications.workers.SpacedRepWorker");
        // Capacity 3 matches the three pairs; the keys are distinct, so each put adds a new entry.
        java.util.Map workerMap = new java.util.HashMap(3);
        // Steps by two: i=0 maps objArr[0] to objArr[1], i=2 maps 2 to 3, i=4 maps 4 to 5, and the
        // loop stops at 6.
        for (int i = 0; i < objArr.length; i += 2) workerMap.put(objArr[i], objArr[i + 1]);
        // The read-only map gives the Hilt work module one factory provider per worker class name;
        // the factory it returns becomes the application's workerFactory.
        dttIrelandApplication.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(java.util.Collections.unmodifiableMap(workerMap));
    }

    @Override
    public final void injectStreakReminderAlarmReceiver(StreakReminderAlarmReceiver streakReminderAlarmReceiver) {
        StreakReminderAlarmReceiver_MembersInjector.injectNotificationHelper(streakReminderAlarmReceiver, this.notificationHelperProvider.get());
        StreakReminderAlarmReceiver_MembersInjector.injectNotifPrefs(streakReminderAlarmReceiver, this.notificationPreferencesProvider.get());
        StreakReminderAlarmReceiver_MembersInjector.injectAlarmScheduler(streakReminderAlarmReceiver, this.alarmSchedulerProvider.get());
        // Unlike the daily-challenge receiver, this one also needs the user repository (id 16),
        // which brings in the Firebase user source and the application scope.
        StreakReminderAlarmReceiver_MembersInjector.injectUserRepository(streakReminderAlarmReceiver, this.userRepositoryProvider.get());
    }
}
