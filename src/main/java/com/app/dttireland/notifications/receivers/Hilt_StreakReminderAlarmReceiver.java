/*
 * Base receiver for StreakReminderAlarmReceiver. Its onReceive only injects the subclass's fields,
 * using the Hilt component obtained from the received Context. Fields used by the subclass are
 * unset until this onReceive or inject has been called.
 */
package com.app.dttireland.notifications.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_StreakReminderAlarmReceiver extends BroadcastReceiver {
  /**
   * volatile makes a true written under the lock visible to threads that read it without locking.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  // Double-checked locking so dependencies are injected only once
  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          StreakReminderAlarmReceiver_GeneratedInjector injector = 
              ((StreakReminderAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          // The explicit cast throws ClassCastException if this instance is not a
          // StreakReminderAlarmReceiver.
          StreakReminderAlarmReceiver _instance = (StreakReminderAlarmReceiver) UnsafeCasts.unsafeCast(this);
          injector.injectStreakReminderAlarmReceiver(_instance);
          // Flipped only after a successful injection, so an exception from the component lookup
          // or the injection leaves a retry possible on the next call.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
