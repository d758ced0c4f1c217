/*
 * Fills a DailyChallengeAlarmReceiver's notificationHelper, notifPrefs and alarmScheduler fields
 * from three Dagger providers. Only create can build the injector, because the constructor is
 * private. Each injectMembers call reads every provider once and hands the value to a static
 * setter that assigns the field directly.
 */
package com.app.dttireland.notifications.receivers;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.app.dttireland.notifications.AlarmScheduler;
import com.app.dttireland.notifications.NotificationPreferences;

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
public final class DailyChallengeAlarmReceiver_MembersInjector implements MembersInjector<DailyChallengeAlarmReceiver> {
  // There is one provider per injected field. They are stored and queried on each injectMembers
  // call, rather than resolved once when the injector is built.
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<NotificationPreferences> notifPrefsProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private DailyChallengeAlarmReceiver_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.notifPrefsProvider = notifPrefsProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  @Override
  public void injectMembers(DailyChallengeAlarmReceiver instance) {
    // The fields are set in declaration order. If a provider's get throws, the fields before it
    // are already assigned and the later ones keep their previous values, which are null on a
    // fresh receiver.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectNotifPrefs(instance, notifPrefsProvider.get());
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  public static MembersInjector<DailyChallengeAlarmReceiver> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationPreferences> notifPrefsProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider) {
    return new DailyChallengeAlarmReceiver_MembersInjector(notificationHelperProvider, notifPrefsProvider, alarmSchedulerProvider);
  }

  // The setters are static and independent of the provider fields. A caller can assign one field
  // with any value without building an injector; there is no null check.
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
