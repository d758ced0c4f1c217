/*
 * Creates ReEngagementWorker objects from per-run arguments, the Context and WorkerParameters,
 * plus a UserRepository, a NotificationHelper and NotificationPreferences obtained from Dagger
 * providers. create keeps the three providers, and get resolves them and builds a worker on each
 * call. newInstance is the plain constructor path, usable with explicit dependencies.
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
public final class ReEngagementWorker_Factory {
  // Providers are held rather than resolved values, so each get call can receive instances
  // according to each binding's scope.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<NotificationPreferences> notifPrefsProvider;

  private ReEngagementWorker_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
  }

  // All three providers are resolved on every call, in the order repository, helper, preferences;
  // an exception from any of them means no worker is built.
  public ReEngagementWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, userRepositoryProvider.get(), notificationHelperProvider.get(), notifPrefsProvider.get());
  }

  public static ReEngagementWorker_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    return new ReEngagementWorker_Factory(userRepositoryProvider, notificationHelperProvider, notifPrefsProvider);
  }

  // Needs no factory state; it passes its five arguments to the worker's constructor unchanged.
  public static ReEngagementWorker newInstance(Context appContext, WorkerParameters params,
      UserRepository userRepository, NotificationHelper notificationHelper,
      NotificationPreferences notifPrefs) {
    return new ReEngagementWorker(appContext, params, userRepository, notificationHelper, notifPrefs);
  }
}
