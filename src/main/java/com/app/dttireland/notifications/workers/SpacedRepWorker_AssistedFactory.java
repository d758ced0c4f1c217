/*
 * Names the Hilt WorkerAssistedFactory type for SpacedRepWorker, which
 * SpacedRepWorker_AssistedFactory_Impl implements.
 */
package com.app.dttireland.notifications.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SpacedRepWorker_AssistedFactory extends WorkerAssistedFactory<SpacedRepWorker> {
}
