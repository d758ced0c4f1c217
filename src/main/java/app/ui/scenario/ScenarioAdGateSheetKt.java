/*
 * Shows an ad gate as a modal bottom sheet that is dismissed through onCancel. Its body is drawn
 * by ScenarioAdGateSheetContent from the title, free, cooldown, purchase and callback arguments.
 * The function records per-argument change bits in $dirty and skips its body when every argument
 * reports unchanged. It then registers ScenarioAdGateSheetUpdate so the same arguments and the
 * caller's flags are replayed on recomposition.
 */
package app.ui.scenario;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ScenarioAdGateSheetKt {
   public static final void ScenarioAdGateSheet(final int titleRes, final boolean isFree, boolean watchCooldown, final boolean canPurchaseIt, String purchasePrice, final Function0 onWatchAd, final Function0 onGoPremium, final Function0 onCancel, final Function1 onGemToggle, Modifier modifier, Composer composer, final int changed) {
      Modifier modifier2;
      Composer $composer = composer.startRestartGroup(386044247);
      int $dirty = changed;
      // Each argument owns a three-bit slot in $dirty. When the caller left that slot at zero, the
      // composer compares the value and writes the slot's higher marker (4 here) if it changed, or
      // its lower marker (2) if not.
      if ((changed & 6) == 0) {
         $dirty |= $composer.changed(titleRes) ? 4 : 2;
      }
      if ((changed & 48) == 0) {
         $dirty |= $composer.changed(isFree) ? 32 : 16;
      }
      if ((changed & 384) == 0) {
         $dirty |= $composer.changed(watchCooldown) ? 256 : 128;
      }
      if ((changed & 3072) == 0) {
         $dirty |= $composer.changed(canPurchaseIt) ? 2048 : 1024;
      }
      if ((changed & 24576) == 0) {
         $dirty |= $composer.changed(purchasePrice) ? 16384 : 8192;
      }
      if ((196608 & changed) == 0) {
         // Function arguments are compared by instance, so a new lambda object counts as changed
         // even if it behaves the same.
         $dirty |= $composer.changedInstance(onWatchAd) ? 131072 : 65536;
      }
      if ((1572864 & changed) == 0) {
         $dirty |= $composer.changedInstance(onGoPremium) ? 1048576 : 524288;
      }
      if ((12582912 & changed) == 0) {
         $dirty |= $composer.changedInstance(onCancel) ? 8388608 : 4194304;
      }
      if ((100663296 & changed) == 0) {
         $dirty |= $composer.changedInstance(onGemToggle) ? 67108864 : 33554432;
      }
      // The modifier slot is always treated as the default
      $dirty |= 805306368;
      // The mask keeps bit 0 plus each slot's unchanged marker, and the test is equal only when
      // every slot says unchanged and bit 0 is clear. For example, a changed titleRes writes 4
      // instead of 2, the test becomes unequal, and the sheet is drawn.
      if ($composer.shouldExecute(($dirty & 306783379) != 306783378, $dirty & 1)) {
         Modifier.Companion defaultModifier = Modifier.Companion;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(386044247, $dirty, -1, "com.app.dttireland.ui.scenario.ScenarioAdGateSheet (ScenarioAdGateSheet.kt:76)");
         }
         // $dirty >> 21 & 14 moves onCancel's slot (bits 22 to 24) into the sheet's first slot,
         // and $dirty >> 24 & 112 moves the modifier slot (bits 28 to 30) into its second,
         // matching the first two arguments passed. The sheet state is remembered with
         // skipPartiallyExpanded set to true.
         ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(onCancel, defaultModifier, ModalBottomSheetKt.rememberModalBottomSheetState(true, null, $composer, 6, 2), 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1796046539, true, new ScenarioAdGateSheetContent(titleRes, isFree, watchCooldown, onWatchAd, purchasePrice, onGoPremium, canPurchaseIt, onGemToggle), $composer, 54), $composer, $dirty >> 21 & 14 | $dirty >> 24 & 112, 3072, 8184);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         modifier2 = defaultModifier;
      } else {
         // Skipping leaves the previous composition in place, and the caller's modifier is carried
         // to the restart lambda unchanged.
         $composer.skipToGroupEnd();
         modifier2 = modifier;
      }
      ScopeUpdateScope $this$endRestartGroup = $composer.endRestartGroup();
      // endRestartGroup can return null, in which case no restart lambda is stored. Otherwise the
      // original changed value, not $dirty, is replayed.
      if ($this$endRestartGroup != null) {
         $this$endRestartGroup.updateScope(new ScenarioAdGateSheetUpdate(titleRes, isFree, watchCooldown, canPurchaseIt, purchasePrice, onWatchAd, onGoPremium, onCancel, onGemToggle, modifier2, changed));
      }
   }
}
