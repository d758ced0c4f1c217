/*
 * Names the Hilt WorkerAssistedFactory type for OfflineCacheWorker, which
 * OfflineCacheWorker_AssistedFactory_Impl implements.
 */
package com.app.dttireland.notifications.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface OfflineCacheWorker_AssistedFactory extends WorkerAssistedFactory<OfflineCacheWorker> {
}
