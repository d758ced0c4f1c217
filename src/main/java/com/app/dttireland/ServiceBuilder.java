/*
 * Builder contract Hilt uses to create service component instances.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public interface ServiceBuilder
    extends ServiceComponentBuilder {
}
