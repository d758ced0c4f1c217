/*
 * Builder contract Hilt uses to create activity component instances.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface MainActivityComponentBuilder
    extends ActivityComponentBuilder {}
