/*
 * Builds OfflineCacheWorker instances for WorkManager. It passes the Context and WorkerParameters
 * it receives to OfflineCacheWorker_Factory, which adds the injected managers. The two static
 * methods each wrap a single Impl in an InstanceFactory; one returns a javax.inject.Provider and
 * the other a dagger.internal.Provider.
 */
package com.app.dttireland.notifications.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OfflineCacheWorker_AssistedFactory_Impl implements OfflineCacheWorker_AssistedFactory {
  private final OfflineCacheWorker_Factory delegateFactory;

  public OfflineCacheWorker_AssistedFactory_Impl(OfflineCacheWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OfflineCacheWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new worker whose managers are whatever the delegate's providers return
    // at that moment.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<OfflineCacheWorker_AssistedFactory> create(
      OfflineCacheWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OfflineCacheWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OfflineCacheWorker_AssistedFactory> createFactoryProvider(
      OfflineCacheWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OfflineCacheWorker_AssistedFactory_Impl(delegateFactory));
  }
}
