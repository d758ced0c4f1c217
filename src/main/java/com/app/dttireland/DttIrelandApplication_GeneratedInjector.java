package com.app.dttireland;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the singleton component that fills the fields of the application.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DttIrelandApplication.class
)
public interface DttIrelandApplication_GeneratedInjector {
  void injectDttIrelandApplication(DttIrelandApplication dttIrelandApplication);
}
