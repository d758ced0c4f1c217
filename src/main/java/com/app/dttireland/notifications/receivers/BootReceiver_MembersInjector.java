package com.app.dttireland.notifications.receivers;

import b8.a_2;

import c8.d_2;

import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;

/**
 * Sets a BootReceiver's alarmScheduler and notifPrefs from the two sources this class holds.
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
public final class BootReceiver_MembersInjector implements a_2<BootReceiver> {
  private final d_2<AlarmScheduler> alarmSchedulerProvider;

  private final d_2<NotificationPreferences> notifPrefsProvider;

  private BootReceiver_MembersInjector(d_2<AlarmScheduler> alarmSchedulerProvider,
      d_2<NotificationPreferences> notifPrefsProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.notifPrefsProvider = notifPrefsProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // get() is called on every injection, so each receiver instance gets whatever its source
    // returns at that moment.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    injectNotifPrefs(instance, notifPrefsProvider.get());
  }

  public static a_2<BootReceiver> create(
      d_2<AlarmScheduler> alarmSchedulerProvider,
      d_2<NotificationPreferences> notifPrefsProvider) {
    return new BootReceiver_MembersInjector(alarmSchedulerProvider, notifPrefsProvider);
  }

  // The static setters assign fields directly, so the fields on BootReceiver must not be private.
  public static void injectAlarmScheduler(BootReceiver instance, AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  public static void injectNotifPrefs(BootReceiver instance, NotificationPreferences notifPrefs) {
    instance.notifPrefs = notifPrefs;
  }
}
