/*
 * Singleton-scope Hilt component root: it injects the application class and the boot,
 * daily-challenge and streak-reminder broadcast receivers. Through entry points it hands out
 * builders for activity-retained and service components, and it exposes the fragment context flag.
 */
package com.app.dttireland;

import com.app.dttireland.notifications.receivers.BootReceiver_GeneratedInjector;
import com.app.dttireland.notifications.receivers.DailyChallengeAlarmReceiver_GeneratedInjector;
import com.app.dttireland.notifications.receivers.StreakReminderAlarmReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements DttIrelandApplication_GeneratedInjector, BootReceiver_GeneratedInjector, DailyChallengeAlarmReceiver_GeneratedInjector, StreakReminderAlarmReceiver_GeneratedInjector, SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
