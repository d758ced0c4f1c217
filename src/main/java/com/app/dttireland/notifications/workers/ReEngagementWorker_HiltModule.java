/*
 * Adds ReEngagementWorker's assisted factory to the singleton component's WorkerAssistedFactory
 * map. The key is the worker's fully qualified class name.
 */
package com.app.dttireland.notifications.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ReEngagementWorker.class
)
public interface ReEngagementWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.dttireland.notifications.workers.ReEngagementWorker")
  WorkerAssistedFactory<?> bind(ReEngagementWorker_AssistedFactory assistedFactory);
}
