/*
 * Fills a StreakReminderAlarmReceiver's four fields, notificationHelper, notifPrefs,
 * alarmScheduler and userRepository, from matching Dagger providers. The private constructor is
 * reached only through create. injectMembers then takes one value from each provider per call and
 * assigns it through a static setter that writes the field directly.
 */
package com.app.dttireland.notifications.receivers;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;

import app.data.repository.UserRepository;

import notifications.NotificationHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class StreakReminderAlarmReceiver_MembersInjector implements MembersInjector<StreakReminderAlarmReceiver> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<NotificationPreferences> notifPrefsProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  // This is the one dependency this receiver adds beyond those of DailyChallengeAlarmReceiver;
  // injectMembers sets it last.
  private final Provider<UserRepository> userRepositoryProvider;

  private StreakReminderAlarmReceiver_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(StreakReminderAlarmReceiver instance) {
    // Providers are queried in declaration order, each once per call. If one throws, the fields
    // after it keep their previous values, which are null on a fresh receiver.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectNotifPrefs(instance, notifPrefsProvider.get());
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  // Takes the providers in the same order as the constructor. Each has a distinct type, so swapped
  // arguments fail to compile.
  public static MembersInjector<StreakReminderAlarmReceiver> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new StreakReminderAlarmReceiver_MembersInjector(notificationHelperProvider, notifPrefsProvider, alarmSchedulerProvider, userRepositoryProvider);
  }

  public static void injectAlarmScheduler(StreakReminderAlarmReceiver instance,
      AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  public static void injectNotifPrefs(StreakReminderAlarmReceiver instance,
      NotificationPreferences notifPrefs) {
    instance.notifPrefs = notifPrefs;
  }

  public static void injectNotificationHelper(StreakReminderAlarmReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  // Like the other setters, it assigns without any check, so a provider that returns null leaves
  // userRepository null.
  public static void injectUserRepository(StreakReminderAlarmReceiver instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
