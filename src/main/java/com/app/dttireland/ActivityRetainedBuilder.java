/*
 * Builder contract Hilt uses to create activity-retained component instances.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public interface ActivityRetainedBuilder
    extends ActivityRetainedComponentBuilder {
}
