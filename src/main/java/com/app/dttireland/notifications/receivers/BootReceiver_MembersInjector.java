/*
 * Fills a BootReceiver's alarmScheduler and notifPrefs fields from two Dagger providers. The
 * constructor is private, so create is the only way to build one. injectMembers takes one value
 * from each provider per call and passes it to the matching static setter, which assigns the field
 * directly.
 */
package com.app.dttireland.notifications.receivers;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<NotificationPreferences> notifPrefsProvider;

  private BootReceiver_MembersInjector(Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.notifPrefsProvider = notifPrefsProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Providers are asked again on every injectMembers call, so whether two receivers share an
    // instance depends on each provider's scoping.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    injectNotifPrefs(instance, notifPrefsProvider.get());
  }

  public static MembersInjector<BootReceiver> create(
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<NotificationPreferences> notifPrefsProvider) {
    return new BootReceiver_MembersInjector(alarmSchedulerProvider, notifPrefsProvider);
  }

  // Static, so a caller can set the field without an injector. It writes the receiver's field
  // directly, which requires that field to be visible from this package.
  public static void injectAlarmScheduler(BootReceiver instance, AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  public static void injectNotifPrefs(BootReceiver instance, NotificationPreferences notifPrefs) {
    instance.notifPrefs = notifPrefs;
  }
}
