/*
 * Creates SpacedRepWorker instances for WorkManager from the caller's context and parameters plus
 * the user repository, notification helper and notification preferences. AppComponentImpl keeps a
 * single instance through SingleCheck and maps it under the worker's class name in the
 * application's worker factory map.
 */
package com.app.dttireland;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import notifications.NotificationHelper;
import app.data.repository.UserRepository;
import com.app.dttireland.notifications.NotificationPreferences;
import com.app.dttireland.notifications.workers.SpacedRepWorker;
import com.app.dttireland.notifications.workers.SpacedRepWorker_AssistedFactory;

/**
 * The dependencies are read through the app component on every create call. The providers are
 * SwitchingProvider cases 16, 19 and 20, the same as ReEngagementWorkerFactory.
 */
public final class SpacedRepWorkerFactory implements SpacedRepWorker_AssistedFactory {
    /**
     * Held only for its appComponent field, through which the providers are reached at create
     * time.
     */
    public final SwitchingProvider switchingProvider;

    public SpacedRepWorkerFactory(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final SpacedRepWorker create(Context context, WorkerParameters workerParameters) {
        return new SpacedRepWorker(context, workerParameters, this.switchingProvider.appComponent.userRepositoryProvider.get(), this.switchingProvider.appComponent.notificationHelperProvider.get(), this.switchingProvider.appComponent.notificationPreferencesProvider.get());
    }
}
