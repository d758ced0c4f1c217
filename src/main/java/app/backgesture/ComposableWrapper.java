package app.backgesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.BinaryFunction;
import app.ui.theme.AppTheme;
import app.util2.ArraysUtil;

import p8.z_2;

public final class ComposableWrapper implements BinaryFunction {

  public final int kind;
  public final boolean enabled;
  public final BinaryFunction content;
  public final int changed;

  public ComposableWrapper(boolean enabled, BinaryFunction content, int changed, int kind) {
    this.kind = kind;
    this.enabled = enabled;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Kind 0 calls ArraysUtil.a, any other kind AppTheme.ApplyTheme, with the same arguments.
    switch (kind) {
      case 0:
        ArraysUtil.a(
            this.enabled,
            this.content,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        break;
      default:
        AppTheme.ApplyTheme(
            this.enabled,
            this.content,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        break;
    }
    return z_2.a;
  }
}
