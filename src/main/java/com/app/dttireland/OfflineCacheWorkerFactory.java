/*
 * Builds an OfflineCacheWorker for WorkManager's assisted injection. The context and parameters
 * come from the caller; the cache manager and entitlement manager are fetched from the app
 * component's providers on every create call. AppComponentImpl caches one instance through
 * SingleCheck.
 */
package com.app.dttireland;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.billing.EntitlementManager;
import app.offline.OfflineCacheManager;
import com.app.dttireland.notifications.workers.OfflineCacheWorker;
import com.app.dttireland.notifications.workers.OfflineCacheWorker_AssistedFactory;

public final class OfflineCacheWorkerFactory implements OfflineCacheWorker_AssistedFactory {
    /**
     * Only its appComponent field is read; it is the route to the shared providers.
     */
    public final SwitchingProvider switchingProvider;

    public OfflineCacheWorkerFactory(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final OfflineCacheWorker create(Context context, WorkerParameters workerParameters) {
        // offlineCacheManagerProvider yields OfflineCacheManager (case 12) and
        // userDataRepositoryProvider yields EntitlementManager (case 4). The EntitlementManager cast
        // depends on that mapping.
        return new OfflineCacheWorker(context, workerParameters, this.switchingProvider.appComponent.offlineCacheManagerProvider.get(), (EntitlementManager) this.switchingProvider.appComponent.userDataRepositoryProvider.get());
    }
}
