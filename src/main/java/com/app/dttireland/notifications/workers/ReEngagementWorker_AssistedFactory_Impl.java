/*
 * Builds ReEngagementWorker instances for WorkManager by passing the supplied Context and
 * WorkerParameters to ReEngagementWorker_Factory, which adds the injected dependencies. Both
 * static methods wrap one Impl in an InstanceFactory. They differ only in returning a
 * javax.inject.Provider or a dagger.internal.Provider.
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
public final class ReEngagementWorker_AssistedFactory_Impl implements ReEngagementWorker_AssistedFactory {
  private final ReEngagementWorker_Factory delegateFactory;

  public ReEngagementWorker_AssistedFactory_Impl(ReEngagementWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReEngagementWorker create(Context context, WorkerParameters parameters) {
    // Every call yields a fresh worker; its dependencies come from the delegate's providers at
    // call time.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ReEngagementWorker_AssistedFactory> create(
      ReEngagementWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ReEngagementWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ReEngagementWorker_AssistedFactory> createFactoryProvider(
      ReEngagementWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ReEngagementWorker_AssistedFactory_Impl(delegateFactory));
  }
}
