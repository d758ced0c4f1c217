package com.app.dttireland;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder type for the view model component; it declares nothing of its own.
 */
public interface ViewModelBuilder
    extends ViewModelComponentBuilder {
}
