/*
 * A composable lambda that re-runs one of two composables with the stored enabled flag and
 * content, chosen by kind: 0 calls ArraysUtil.a and any other value calls AppTheme.ApplyTheme.
 */
package app.backgesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import app.ui.theme.AppTheme;
import app.util2.ArraysUtil;

import kotlin.Unit;

public final class ComposableWrapper implements Function2 {

  public final int kind;
  public final boolean enabled;
  public final Function2 content;
  public final int changed;

  public ComposableWrapper(boolean enabled, Function2 content, int changed, int kind) {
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
    switch (kind) {
      case 0:
        // ORing in 1 sets the lowest bit of the stored changed flags before Compose's
        // updateChangedFlags adjusts them; the same adjusted value goes to either branch.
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
    return Unit.INSTANCE;
  }
}
