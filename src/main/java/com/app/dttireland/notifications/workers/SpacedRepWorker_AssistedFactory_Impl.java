/*
 * Builds SpacedRepWorker instances for WorkManager. It passes the given Context and
 * WorkerParameters to SpacedRepWorker_Factory, which supplies the injected dependencies. The two
 * static methods each wrap a single Impl in an InstanceFactory, as a javax.inject.Provider or a
 * dagger.internal.Provider.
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
public final class SpacedRepWorker_AssistedFactory_Impl implements SpacedRepWorker_AssistedFactory {
  private final SpacedRepWorker_Factory delegateFactory;

  public SpacedRepWorker_AssistedFactory_Impl(SpacedRepWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SpacedRepWorker create(Context context, WorkerParameters parameters) {
    // A new worker is returned on every call, with dependencies taken from the delegate's
    // providers at that time.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SpacedRepWorker_AssistedFactory> create(
      SpacedRepWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SpacedRepWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SpacedRepWorker_AssistedFactory> createFactoryProvider(
      SpacedRepWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SpacedRepWorker_AssistedFactory_Impl(delegateFactory));
  }
}
