/*
 * Injects the receiver's fields on the first onReceive, using the component that
 * BroadcastReceiverComponentManager finds from the context; the fields stay unset until then.
 */
package com.app.dttireland.notifications.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_BootReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  public void inject(Context context) {
    // Double-checked lock: the volatile flag lets later calls skip the lock, and the inner check
    // stops two threads from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          BootReceiver_GeneratedInjector injector =
              ((BootReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          BootReceiver _instance = (BootReceiver) UnsafeCasts.unsafeCast(this);
          injector.injectBootReceiver(_instance);
          // The flag is set after injection, so a failed injection is retried on the next call.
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
