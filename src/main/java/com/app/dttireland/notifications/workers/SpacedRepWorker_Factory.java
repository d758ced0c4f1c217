/*
 * Creates SpacedRepWorker objects by combining the per-run Context and WorkerParameters with a
 * UserRepository, a NotificationHelper and NotificationPreferences from Dagger providers. create
 * stores the providers, and get resolves them and constructs a worker each time it is called.
 * newInstance builds a worker directly from explicitly passed dependencies.
 */
package com.app.dttireland.notifications.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import com.app.dttireland.notifications.NotificationPreferences;

import app.data.repository.UserRepository;

import notifications.NotificationHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SpacedRepWorker_Factory {
  // Providers are kept instead of resolved values, so every get call obtains dependencies
  // according to each binding's scope.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<NotificationPreferences> notifPrefsProvider;

  private SpacedRepWorker_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
  }

  public SpacedRepWorker get(Context appContext, WorkerParameters params) {
    // Resolves the repository, helper and preferences providers in that order on each call; if any
    // of them throws, no worker is created.
    return newInstance(appContext, params, userRepositoryProvider.get(), notificationHelperProvider.get(), notifPrefsProvider.get());
  }

  public static SpacedRepWorker_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    return new SpacedRepWorker_Factory(userRepositoryProvider, notificationHelperProvider, notifPrefsProvider);
  }

  // Uses no factory state; it forwards all five arguments to the worker's constructor as given.
  public static SpacedRepWorker newInstance(Context appContext, WorkerParameters params,
      UserRepository userRepository, NotificationHelper notificationHelper,
      NotificationPreferences notifPrefs) {
    return new SpacedRepWorker(appContext, params, userRepository, notificationHelper, notifPrefs);
  }
}
