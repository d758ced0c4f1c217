package com.app.dttireland.notifications.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import c8.d_2;

import app.billing.EntitlementManager;

import app.offline.OfflineCacheManager;

/**
 * Builds an OfflineCacheWorker from two run-time arguments, plus an OfflineCacheManager and an
 * EntitlementManager read from its sources.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OfflineCacheWorker_Factory {
  private final d_2<OfflineCacheManager> offlineCacheManagerProvider;

  private final d_2<EntitlementManager> entitlementManagerProvider;

  private OfflineCacheWorker_Factory(d_2<OfflineCacheManager> offlineCacheManagerProvider,
      d_2<EntitlementManager> entitlementManagerProvider) {
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.entitlementManagerProvider = entitlementManagerProvider;
  }

  public OfflineCacheWorker get(Context appContext, WorkerParameters params) {
    // The sources are read once per worker built, not once per factory.
    return newInstance(appContext, params, offlineCacheManagerProvider.get(), entitlementManagerProvider.get());
  }

  public static OfflineCacheWorker_Factory create(
      d_2<OfflineCacheManager> offlineCacheManagerProvider,
      d_2<EntitlementManager> entitlementManagerProvider) {
    return new OfflineCacheWorker_Factory(offlineCacheManagerProvider, entitlementManagerProvider);
  }

  // The arguments follow the constructor of OfflineCacheWorker. The two must change together.
  public static OfflineCacheWorker newInstance(Context appContext, WorkerParameters params,
      OfflineCacheManager offlineCacheManager, EntitlementManager entitlementManager) {
    return new OfflineCacheWorker(appContext, params, offlineCacheManager, entitlementManager);
  }
}
