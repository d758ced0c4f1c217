/*
 * Tells Hilt how to build app-wide singletons: a supervisor coroutine scope on the Default
 * dispatcher, a wrapper around the context's DataStore, configured Firebase Analytics, Auth,
 * Remote Config and Firestore instances, and bindings from repository interfaces to their Firebase
 * or locale implementations. The module is installed in SingletonComponent and each provider is
 * @Singleton, so each object is built once on first injection and then shared. In the scope,
 * SupervisorJob keeps one failed child coroutine from cancelling its siblings.
 */
package com.app.dttireland.di

import android.content.Context
import com.app.dttireland.R
import com.app.dttireland.dataStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.PersistentCacheSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.fileevents.AppDataStore
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import remoteconfig.RemoteConfigFetcher
import remoteconfig.RemoteConfigRepository
import app.data.repository.FirebaseQuizRepository
import app.data.repository.FirebaseScenarioRepository
import app.data.repository.FirebaseUserRepo
import app.data.repository.LocaleSource
import app.data.repository.QuizRepository
import app.data.repository.RepositoryMarker
import app.data.repository.ScenarioRepository
import app.data.repository.UserRepository

/**
 * Declared as an object, so Hilt needs no constructed instance of the module to call these
 * providers.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // ── Coroutine scope ──
    @Provides @Singleton
    fun provideApplicationScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // ── DataStore ────────────────────────────────────────────────────────────
    @Singleton
    @Provides
    fun provideDataStore(@ApplicationContext context: Context): AppDataStore {
        // Wraps AppRoot's dataStore, so injected users and direct callers of context.dataStore
        // share one source.
        return AppDataStore(context.dataStore)
    }
    // ── Firebase singletons ───────────────────────────────────────────────────

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    @Provides @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Remote Config allows a real fetch at most once per 3600 seconds (one hour); a fetch
     * requested sooner is served from the cached values.
     */
    @Provides @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().also { rc ->
            rc.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
            )
            // Keys missing from fetched config fall back to the defaults in this XML resource;
            // this call and the settings call above both run asynchronously and return Tasks.
            rc.setDefaultsAsync(R.xml.remote_config_defaults)
        }

    @Provides @Singleton
    fun provideFirestore(): FirebaseFirestore =
        FirebaseFirestore.getInstance().also {
            // Firestore rejects settings changes once the instance has been used, so this must run
            // before any other Firestore call. The persistent cache is capped at 100 × 1024 × 1024
            // = 104,857,600 bytes.
            it.firestoreSettings = FirebaseFirestoreSettings.Builder()
                .setLocalCacheSettings(
                    PersistentCacheSettings.newBuilder()
                        .setSizeBytes(100L * 1024 * 1024)  // 100 MB
                        .build()
                )
                .build()
        }

    // ── Repositories ──────────────────────────────────────────────────────────

    @Provides @Singleton
    fun provideUserRepository(impl: FirebaseUserRepo): UserRepository = impl

    @Provides @Singleton
    fun provideScenarioRepository(impl: FirebaseScenarioRepository): ScenarioRepository = impl

    @Provides @Singleton
    fun provideQuizRepository(impl: FirebaseQuizRepository): QuizRepository = impl

    /**
     * Here LocaleSource is bound to RepositoryMarker, so injection points must ask for
     * RepositoryMarker to receive it.
     */
    @Provides @Singleton
    fun provideLanguageRepository(impl: LocaleSource): RepositoryMarker = impl

    // ── RemoteConfig repository
    @Provides @Singleton
    fun provideRemoteConfigRepository(impl: RemoteConfigFetcher): RemoteConfigRepository = impl
}
