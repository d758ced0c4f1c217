/*
 * Builder contract Hilt uses to create view component instances.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public interface ViewBuilder
    extends ViewComponentBuilder {
}
