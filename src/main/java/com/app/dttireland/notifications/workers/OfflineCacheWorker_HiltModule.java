/*
 * Adds OfflineCacheWorker's assisted factory to the singleton component's map of
 * WorkerAssistedFactory entries. The key is the worker's fully qualified class name.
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
    topLevelClass = OfflineCacheWorker.class
)
public interface OfflineCacheWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.dttireland.notifications.workers.OfflineCacheWorker")
  WorkerAssistedFactory<?> bind(OfflineCacheWorker_AssistedFactory assistedFactory);
}
