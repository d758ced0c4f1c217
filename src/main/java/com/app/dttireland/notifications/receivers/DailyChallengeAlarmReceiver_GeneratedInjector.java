/*
 * Declares a Hilt entry point on the singleton component. Hilt_DailyChallengeAlarmReceiver casts
 * the component to this interface and calls its one method to fill the receiver's fields.
 */
package com.app.dttireland.notifications.receivers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DailyChallengeAlarmReceiver.class
)
public interface DailyChallengeAlarmReceiver_GeneratedInjector {
  void injectDailyChallengeAlarmReceiver(DailyChallengeAlarmReceiver dailyChallengeAlarmReceiver);
}
