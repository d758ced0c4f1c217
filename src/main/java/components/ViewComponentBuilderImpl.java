package components;

import android.app.Service;
import android.view.View;

import com.app.dttireland.ServiceBuilder;
import com.app.dttireland.ViewBuilder;
import com.app.dttireland.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * One builder for the service, view and view-with-fragment components, which are all the empty
 * ViewComponentImpl (no service, view or fragment takes injected fields here).
 */
public final class ViewComponentBuilderImpl implements ServiceBuilder, ViewBuilder, ViewWithFragmentComponentBuilder {
  public final int kind;
  public final boolean withFragment;

  public ViewComponentBuilderImpl(int kind, boolean withFragment) {
    this.kind = kind;
    this.withFragment = withFragment;
  }

  @Override
  public final ViewComponentBuilderImpl service(Service service) {
    return this;
  }

  @Override
  public final ViewComponentBuilderImpl view(View view) {
    return this;
  }

  @Override
  public final ViewComponentImpl build() {
    return new ViewComponentImpl();
  }
}
