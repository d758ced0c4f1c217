/*
 * Names the Hilt WorkerAssistedFactory type for ReEngagementWorker, which
 * ReEngagementWorker_AssistedFactory_Impl implements.
 */
package com.app.dttireland.notifications.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface ReEngagementWorker_AssistedFactory extends WorkerAssistedFactory<ReEngagementWorker> {
}
