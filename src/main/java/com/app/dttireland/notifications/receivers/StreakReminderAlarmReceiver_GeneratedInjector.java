/*
 * Declares a Hilt entry point on the singleton component. Hilt_StreakReminderAlarmReceiver casts
 * the component to this interface and calls its single method to fill the receiver's fields.
 */
package com.app.dttireland.notifications.receivers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = StreakReminderAlarmReceiver.class
)
public interface StreakReminderAlarmReceiver_GeneratedInjector {
  void injectStreakReminderAlarmReceiver(StreakReminderAlarmReceiver streakReminderAlarmReceiver);
}
