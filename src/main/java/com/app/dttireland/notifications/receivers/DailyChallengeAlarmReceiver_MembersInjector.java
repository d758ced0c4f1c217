package com.app.dttireland.notifications.receivers;

import b8.a_2;

import c8.d_2;

import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;

import notification.NotificationHelper;

/**
 * Fills the notification helper, preference and alarm scheduler fields of a
 * DailyChallengeAlarmReceiver.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DailyChallengeAlarmReceiver_MembersInjector implements a_2<DailyChallengeAlarmReceiver> {
  private final d_2<NotificationHelper> notificationHelperProvider;

  private final d_2<NotificationPreferences> notifPrefsProvider;

  private final d_2<AlarmScheduler> alarmSchedulerProvider;

  private DailyChallengeAlarmReceiver_MembersInjector(
      d_2<NotificationHelper> notificationHelperProvider,
      d_2<NotificationPreferences> notifPrefsProvider,
      d_2<AlarmScheduler> alarmSchedulerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  @Override
  public void injectMembers(DailyChallengeAlarmReceiver instance) {
    // The three get() calls run in this order on each injection. If one throws, the fields after
    // it stay unset.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectNotifPrefs(instance, notifPrefsProvider.get());
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  // The constructor is private, so this is the only way to build one. It returns the object as its
  // interface type.
  public static a_2<DailyChallengeAlarmReceiver> create(
      d_2<NotificationHelper> notificationHelperProvider,
      d_2<NotificationPreferences> notifPrefsProvider,
      d_2<AlarmScheduler> alarmSchedulerProvider) {
    return new DailyChallengeAlarmReceiver_MembersInjector(notificationHelperProvider, notifPrefsProvider, alarmSchedulerProvider);
  }

  // A static setter lets a caller set one field on its own. It writes the field directly, so that
  // field on the receiver cannot be private.
  public static void injectAlarmScheduler(DailyChallengeAlarmReceiver instance,
      AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  public static void injectNotifPrefs(DailyChallengeAlarmReceiver instance,
      NotificationPreferences notifPrefs) {
    instance.notifPrefs = notifPrefs;
  }

  public static void injectNotificationHelper(DailyChallengeAlarmReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
