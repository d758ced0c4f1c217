/*
 * Base receiver for DailyChallengeAlarmReceiver. It fills the subclass's fields from the Hilt
 * component reached through the Context passed to onReceive. onReceive does nothing but inject, so
 * those fields stay unset until this onReceive or inject has run.
 */
package com.app.dttireland.notifications.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_DailyChallengeAlarmReceiver extends BroadcastReceiver {
  /**
   * volatile, so a thread that takes the unlocked fast path sees a true written by another thread
   * inside the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  // Double-checked locking so dependencies are injected only once
  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          DailyChallengeAlarmReceiver_GeneratedInjector injector = 
              ((DailyChallengeAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          // The explicit cast throws ClassCastException unless this object really is a
          // DailyChallengeAlarmReceiver.
          DailyChallengeAlarmReceiver _instance = (DailyChallengeAlarmReceiver) UnsafeCasts.unsafeCast(this);
          injector.injectDailyChallengeAlarmReceiver(_instance);
          // Set only after injection returns. If the component cast or the injection throws, the
          // next call tries again.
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
