/*
 * A dispose callback for Compose effects that releases one stored resource chosen by kind. Kind 0
 * releases the launcher held in f.a_2, kind 1 destroys a Unity BannerView, and any other kind
 * unregisters a Facebook CallbackManager from LoginManager.
 */
package app.backgesture;

import androidx.compose.runtime.DisposableEffectResult;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.unity3d.services.banners.BannerView;

public final class ResourceReleaser implements DisposableEffectResult {

  public final int kind;
  public final Object target;

  public ResourceReleaser(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void dispose() {
    switch (this.kind) {
      case 0:
        {
          i.h_2 launcher = ((f.a_2) this.target).a;
          // If the launcher was never set, disposal reports an error through u2.q_2.r instead of
          // calling c.
          if (launcher != null) {
            launcher.c();
          } else {
            u2.q_2.r("Launcher has not been initialized");
          }
          return;
        }
      case 1:
        ((BannerView) this.target).destroy();
        return;
      default:
        LoginManager.Companion.getInstance().unregisterCallback((CallbackManager) this.target);
        return;
    }
  }
}
