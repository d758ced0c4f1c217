package wiring;

import com.app.dttireland.AppComponentImpl;
import com.app.dttireland.SwitchingProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Scoped provider for one case of SwitchingProvider: the binding is built once, on first get().
 */
public final class ProviderFactory {
  private ProviderFactory() {
  }

  public static Provider create(AppComponentImpl appComponent, int id) {
    return DoubleCheck.provider(new SwitchingProvider(appComponent, id));
  }
}
