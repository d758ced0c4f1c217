/*
 * Holds every argument of one HomeScreenKt.HomeScreen call so the screen can be recomposed later
 * through a Function2 that receives only a composer and a changed value. Each of the three
 * branches of invoke casts the composer, unboxes and ignores changed, and derives fresh changed
 * flags from the stored ones. It then repeats the same HomeScreen call with the stored callbacks,
 * view model and modifier.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.dttireland.ui.home.HomeViewModel;

import kotlin.Unit;

public final class RecomposingSectionWrapper implements kotlin.jvm.functions.Function2 {
  /**
   * Selects the branch in invoke; any value other than 0 and 1 takes the default branch.
   */
  public final int variant;
  public final kotlin.jvm.functions.Function1 leadingCallback;
  public final kotlin.jvm.functions.Function0 clickCallback;
  public final kotlin.jvm.functions.Function0 longClickCallback;
  public final kotlin.jvm.functions.Function0 trailingCallback;
  public final kotlin.jvm.functions.Function0 dismissCallback;
  public final HomeViewModel viewModel;
  public final Modifier modifier;
  /**
   * Flags from the original call; invoke sets their lowest bit before passing them through
   * updateChangedFlags.
   */
  public final int changedFlags;
  /**
   * Passed to HomeScreen unchanged on each invocation.
   */
  public final int defaultFlags;

  /**
   * Parameters follow HomeScreen's order except variant, which comes last though it is assigned
   * first.
   */
  public RecomposingSectionWrapper(kotlin.jvm.functions.Function1 leadingCallback, kotlin.jvm.functions.Function0 clickCallback, kotlin.jvm.functions.Function0 longClickCallback, kotlin.jvm.functions.Function0 trailingCallback, kotlin.jvm.functions.Function0 dismissCallback, HomeViewModel viewModel, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
    this.variant = variant;
    this.leadingCallback = leadingCallback;
    this.clickCallback = clickCallback;
    this.longClickCallback = longClickCallback;
    this.trailingCallback = trailingCallback;
    this.dismissCallback = dismissCallback;
    this.viewModel = viewModel;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object composerObject, Object changed) {
    switch (variant) {
      case 0:
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // For example, stored flags of 6 become 7 before updateChangedFlags.
        int updateChangedFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments keep the constructor's callback order. The composer is the one just received,
        // not one captured earlier.
        HomeScreenKt.HomeScreen(
                this.leadingCallback,
                this.clickCallback,
                this.longClickCallback,
                this.trailingCallback,
                this.dismissCallback,
                this.viewModel,
                this.modifier,
                composer,
                updateChangedFlags,
                this.defaultFlags);
        break;
      case 1:
        Composer composer2 = (Composer) composerObject;
        ((Integer) changed).intValue();
        int i = this.changedFlags;
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        HomeScreenKt.HomeScreen(
            this.leadingCallback,
            this.clickCallback,
            this.longClickCallback,
            this.trailingCallback,
            this.dismissCallback,
            this.viewModel,
            this.modifier,
            composer2,
            updateChangedFlags2,
            this.defaultFlags);
        break;
      default:
        Composer composer3 = (Composer) composerObject;
        ((Integer) changed).intValue();
        int updateChangedFlags3 =
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // This is the same call as in the branches above.
        HomeScreenKt.HomeScreen(
                this.leadingCallback,
                this.clickCallback,
                this.longClickCallback,
                this.trailingCallback,
                this.dismissCallback,
                this.viewModel,
                this.modifier,
                composer3,
                updateChangedFlags3,
                this.defaultFlags);
        break;
    }
    return Unit.INSTANCE;
  }
}
