package com.app.dttireland.notifications.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import c8.d_2;

import com.app.dttireland.notifications.NotificationPreferences;

import app.data.repository.UserRepository;

import notification.NotificationHelper;

/**
 * Builds a ReEngagementWorker from the run-time context and parameters, plus a UserRepository,
 * NotificationHelper and NotificationPreferences.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ReEngagementWorker_Factory {
  private final d_2<UserRepository> userRepositoryProvider;

  private final d_2<NotificationHelper> notificationHelperProvider;

  private final d_2<NotificationPreferences> notifPrefsProvider;

  private ReEngagementWorker_Factory(d_2<UserRepository> userRepositoryProvider,
      d_2<NotificationHelper> notificationHelperProvider,
      d_2<NotificationPreferences> notifPrefsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
  }

  public ReEngagementWorker get(Context appContext, WorkerParameters params) {
    // Each call reads all three sources, once per worker, in the order repository, helper,
    // preferences.
    return newInstance(appContext, params, userRepositoryProvider.get(), notificationHelperProvider.get(), notifPrefsProvider.get());
  }

  public static ReEngagementWorker_Factory create(
      d_2<UserRepository> userRepositoryProvider,
      d_2<NotificationHelper> notificationHelperProvider,
      d_2<NotificationPreferences> notifPrefsProvider) {
    return new ReEngagementWorker_Factory(userRepositoryProvider, notificationHelperProvider, notifPrefsProvider);
  }

  // The argument order mirrors the constructor of ReEngagementWorker. If a parameter is added
  // there, it must be added here and in get.
  public static ReEngagementWorker newInstance(Context appContext, WorkerParameters params,
      UserRepository userRepository, NotificationHelper notificationHelper,
      NotificationPreferences notifPrefs) {
    return new ReEngagementWorker(appContext, params, userRepository, notificationHelper, notifPrefs);
  }
}
