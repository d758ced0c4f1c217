/*
 * Creates OfflineCacheWorker objects by combining per-run arguments, the Context and
 * WorkerParameters, with an OfflineCacheManager and an EntitlementManager taken from Dagger
 * providers. create stores the providers, get resolves them on each call, and newInstance does the
 * construction. This lets a worker also be built with explicitly supplied managers.
 */
package com.app.dttireland.notifications.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import app.billing.EntitlementManager;

import app.offline.OfflineCacheManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OfflineCacheWorker_Factory {
  // The providers are kept unresolved so that each get call can obtain its own instances, subject
  // to each binding's scope.
  private final Provider<OfflineCacheManager> offlineCacheManagerProvider;

  private final Provider<EntitlementManager> entitlementManagerProvider;

  private OfflineCacheWorker_Factory(Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<EntitlementManager> entitlementManagerProvider) {
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.entitlementManagerProvider = entitlementManagerProvider;
  }

  // Resolves both providers on every call, the cache manager first and then the entitlement
  // manager, before constructing the worker.
  public OfflineCacheWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, offlineCacheManagerProvider.get(), entitlementManagerProvider.get());
  }

  public static OfflineCacheWorker_Factory create(
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<EntitlementManager> entitlementManagerProvider) {
    return new OfflineCacheWorker_Factory(offlineCacheManagerProvider, entitlementManagerProvider);
  }

  // Uses no provider state; it passes its arguments straight to the worker's constructor.
  public static OfflineCacheWorker newInstance(Context appContext, WorkerParameters params,
      OfflineCacheManager offlineCacheManager, EntitlementManager entitlementManager) {
    return new OfflineCacheWorker(appContext, params, offlineCacheManager, entitlementManager);
  }
}
