/*
 * Resolves every application binding from one integer. get switches on providerId and either calls
 * an AppModule provides method, checking its result for null, or calls a constructor directly.
 * Dependencies are fetched through the app component's provider fields at call time, so the
 * caching around each field decides whether objects are shared. Ids 11, 15 and 21 return worker
 * factories that keep this provider to reach the component later. Any id outside 0 to 31 fails.
 */
package com.app.dttireland;

import android.content.Context;

import app.ads.rewarded.RewardedAdManager;
import analytics.AnalyticsTracker;
import analytics.CrashReporter;
import app.billing.BillingManager;
import app.billing.EntitlementManager;
import com.app.dttireland.data.connectivity.NetworkConnectivityObserver;
import notifications.NotificationHelper;
import app.offline.OfflineCacheManager;
import app.progress2.ProgressState;
import app.rating.AppRatingManager;
import remoteconfig.RemoteConfigFetcher;
import app.data.repository.FirebaseQuizRepository;
import app.data.repository.FirebaseScenarioRepository;
import app.data.repository.FirebaseUserRepo;
import app.data.repository.LocaleSource;
import app.data.repository.QuizRepository;
import com.app.dttireland.di.AppModule;
import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;
import com.app.dttireland.notifications.NotificationScheduler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchingProvider implements dagger.internal.Provider {
    /**
     * Selects the case in get; it is fixed at construction, so an instance always yields the same
     * binding.
     */
    public final int providerId;
    /**
     * Route to the sibling providers and to the application context module.
     */
    public final AppComponentImpl appComponent;

    public SwitchingProvider(AppComponentImpl appComponentImpl, int i) {
        this.appComponent = appComponentImpl;
        this.providerId = i;
    }

    @Override
    public final Object get() {
        int i = this.providerId;
        switch (i) {
            // Remote config is built as a chain: case 2 makes FirebaseRemoteConfig, case 1 wraps
            // it in RemoteConfigFetcher, and case 0 passes that to AppModule.
            case 0:
                RemoteConfigFetcher remoteConfigSource = this.appComponent.remoteConfigDataSourceProvider.get();
                Object remoteConfigRepository = AppModule.INSTANCE.provideRemoteConfigRepository(remoteConfigSource);
                // checkNotNullFromProvides throws NullPointerException if the provides method
                // returned null, so no AppModule case lets null out of get.
                dagger.internal.Preconditions.checkNotNullFromProvides(remoteConfigRepository);
                return remoteConfigRepository;
            case 1:
                return new RemoteConfigFetcher(this.appComponent.firebaseRemoteConfigProvider.get());
            case 2:
                Object firebaseRemoteConfig = AppModule.INSTANCE.provideFirebaseRemoteConfig();
                dagger.internal.Preconditions.checkNotNullFromProvides(firebaseRemoteConfig);
                return firebaseRemoteConfig;
            case 3:
                // Billing takes the application context, EntitlementManager from case 4 and
                // AnalyticsTracker from case 8; resolving it reaches cases 5, 6, 7 and 9 through
                // those providers.
                return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule), (EntitlementManager) this.appComponent.userDataRepositoryProvider.get(), (AnalyticsTracker) this.appComponent.analyticsTrackerProvider.get());
            case 4:
                // The DataStore cast relies on dataStoreProvider, case 5, returning the DataStore
                // made by AppModule; case 31 relies on the same.
                return new EntitlementManager((androidx.datastore.core.DataStore) this.appComponent.dataStoreProvider.get(), (FirebaseFirestore) this.appComponent.firestoreProvider.get(), (FirebaseAuth) this.appComponent.firebaseAuthProvider.get());
            case 5:
                // The context is fetched from the module on each call rather than stored in this
                // provider.
                Object dataStore = AppModule.INSTANCE.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
                dagger.internal.Preconditions.checkNotNullFromProvides(dataStore);
                return dataStore;
            case 6:
                Object firestore = AppModule.INSTANCE.provideFirestore();
                dagger.internal.Preconditions.checkNotNullFromProvides(firestore);
                return firestore;
            case 7:
                Object firebaseAuth = AppModule.INSTANCE.provideFirebaseAuth();
                dagger.internal.Preconditions.checkNotNullFromProvides(firebaseAuth);
                return firebaseAuth;
            // This AnalyticsTracker is what analyticsTrackerProvider yields.
            case 8:
                return new AnalyticsTracker(this.appComponent.firebaseAnalyticsProvider.get());
            case 9:
                Object firebaseAnalytics = AppModule.INSTANCE.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
                dagger.internal.Preconditions.checkNotNullFromProvides(firebaseAnalytics);
                return firebaseAnalytics;
            // This RewardedAdManager is exposed as rewardedAdManagerProvider and injected as
            // the application's adsManager.
            case 10:
                return new RewardedAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule), (EntitlementManager) this.appComponent.userDataRepositoryProvider.get(), this.appComponent.analyticsTrackerProvider.get());
            case 11:
                // Passing this lets the factory reach appComponent later; it reads its
                // dependencies on each create, not here.
                return new OfflineCacheWorkerFactory(this);
            // This OfflineCacheManager is what offlineCacheManagerProvider yields.
            case 12:
                return new OfflineCacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule), this.appComponent.quizRepositoryProvider.get(), (EntitlementManager) this.appComponent.userDataRepositoryProvider.get());
            case 13:
                // The quiz repository wraps the Firebase quiz source from case 14, which needs
                // Firestore (6) and FirebaseAuth (7).
                Object quizRepository = AppModule.INSTANCE.provideQuizRepository(this.appComponent.quizDataSourceProvider.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(quizRepository);
                return quizRepository;
            case 14:
                return new FirebaseQuizRepository(this.appComponent.firestoreProvider.get(), this.appComponent.firebaseAuthProvider.get());
            case 15:
                // Same pattern as case 11: the factory keeps this provider and reads the user,
                // helper and preference providers per create.
                return new ReEngagementWorkerFactory(this);
            case 16:
                // The user repository wraps FirebaseUserRepo from case 17, so reading it can pull
                // in FirebaseAuth, Firestore and the application scope.
                Object userRepository = AppModule.INSTANCE.provideUserRepository(this.appComponent.userRemoteDataSourceProvider.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(userRepository);
                return userRepository;
            case 17:
                // The argument order here is auth, Firestore, then scope, unlike cases 14 and 29,
                // which take Firestore first.
                return new FirebaseUserRepo(this.appComponent.firebaseAuthProvider.get(), this.appComponent.firestoreProvider.get(), this.appComponent.applicationScopeProvider.get());
            case 18:
                Object applicationScope = AppModule.INSTANCE.provideApplicationScope();
                dagger.internal.Preconditions.checkNotNullFromProvides(applicationScope);
                // This scope is handed to FirebaseUserRepo in case 17.
                return applicationScope;
            case 19:
                return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
            case 20:
                return new NotificationPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
            case 21:
                // Same pattern as cases 11 and 15; the factory's workers need the same three
                // providers as case 15.
                return new SpacedRepWorkerFactory(this);
            case 22:
                // Depends on case 20, and case 25 depends on this one, so resolving
                // NotificationScheduler reaches both.
                return new AlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule), this.appComponent.notificationPreferencesProvider.get());
            // ProgressState is what progressStateProvider yields.
            case 23:
                return new ProgressState();
            // CrashReporter is what crashReporterProvider yields.
            case 24:
                return new CrashReporter();
            case 25:
                return new NotificationScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule), this.appComponent.alarmSchedulerProvider.get());
            // AppRatingManager is what appRatingManagerProvider yields.
            case 26:
                return new AppRatingManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
            // ConnectivityObserver is what connectivityObserverProvider yields.
            case 27:
                return new NetworkConnectivityObserver(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextModule));
            case 28:
                // The scenario repository wraps case 29, which is built like the quiz source from
                // Firestore and FirebaseAuth.
                Object scenarioRepository = AppModule.INSTANCE.provideScenarioRepository(this.appComponent.scenarioDataSourceProvider.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(scenarioRepository);
                return scenarioRepository;
            case 29:
                return new FirebaseScenarioRepository(this.appComponent.firestoreProvider.get(), this.appComponent.firebaseAuthProvider.get());
            case 30:
                Object languageRepository = AppModule.INSTANCE.provideLanguageRepository(this.appComponent.languageDataSourceProvider.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(languageRepository);
                return languageRepository;
            case 31:
                // The locale source reads the same DataStore provider as EntitlementManager in
                // case 4.
                return new LocaleSource((androidx.datastore.core.DataStore) this.appComponent.dataStoreProvider.get());
            default:
                // An id outside 0 to 31, such as 32, throws AssertionError carrying that id.
                throw new AssertionError(i);
        }
    }
}
