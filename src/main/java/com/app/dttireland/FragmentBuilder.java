/*
 * Builder contract Hilt uses to create fragment component instances.
 */
package com.app.dttireland;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface FragmentBuilder
    extends FragmentComponentBuilder {
}
