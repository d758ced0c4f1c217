/*
 * Provides six composable bodies selected by index: a speed icon and a star icon at 16 dp, a
 * HomeScreen call built from remembered callbacks, an 18 dp close icon, a MistakesScreen call and
 * a Text showing the notification error title. Every branch follows the same steps: cast the
 * composer, unbox changed and ask the composer whether to run. The work is bracketed with trace
 * events only while tracing is on; otherwise the branch skips to the end of the group.
 * ComposableLambdas builds instances with indices 0, 1 and 2.
 */
package app.home;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material.icons.outlined.SpeedKt;
import androidx.compose.material.icons.outlined.StarKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.bookmarks.ActivityComponent2;
import app.auth.coroutines.DefaultValueProvider;
import app.ui.mistakes.MistakesComposables;

import com.app.dttireland.R;

import kotlin.Unit;

public final class SingletonLambdaContent implements kotlin.jvm.functions.Function2 {
  /**
   * Values 0 to 4 pick a fixed case; any other value, including negatives, shows the error text.
   */
  public final int index;

  public SingletonLambdaContent(int index) {
    this.index = index;
  }

  @Override
  public final Object invoke(Object composerObject, Object changed) {
    switch (index) {
      case 0:
        // The first argument must be a Composer and changed must be a boxed Integer, or the casts
        // throw.
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changed).intValue();
        // For example, changed 2 gives (2 & 3) == 2, so the first argument is false and the
        // composer may skip. Changed 3 gives 3, so the body runs. The low bit, changed & 1, is
        // passed on as well.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          // Start and end events are emitted only when a trace is in progress. The key -1155827503
          // equals the one ComposableLambdas registers for speedIcon.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1155827503,
                intValue,
                -1,
                "com.app.dttireland.ui.home.ComposableSingletons$HomeScreenKt.lambda$-1155827503.<anonymous> (HomeScreen.kt:263)");
          }
          // Speed icon with a null content description, a 16 dp square size and the theme's
          // primary colour, read from the current composer.
          IconKt.Icon_ww6aTOc_2(
              SpeedKt.getSpeed(Icons.Outlined.INSTANCE),
              null,
              SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)),
              MaterialTheme.INSTANCE
                  .getColorScheme(composer, MaterialTheme.$stable)
                  .getPrimary_0d7_KjU(),
              composer,
              432,
              0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Taken when the composer reports nothing to redo; the group's earlier output is kept.
          composer.skipToGroupEnd();
        }
        // Each branch returns Unit whether it ran or skipped.
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) composerObject;
        int intValue2 = ((Integer) changed).intValue();
        if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1954064624,
                intValue2,
                -1,
                "com.app.dttireland.ui.home.ComposableSingletons$HomeScreenKt.lambda$1954064624.<anonymous> (HomeScreen.kt:286)");
          }
          // Same layout as case 0 but with the star icon and the tertiary colour; key 1954064624
          // matches starIcon.
          IconKt.Icon_ww6aTOc_2(
              StarKt.getStar(Icons.Outlined.INSTANCE),
              null,
              SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)),
              MaterialTheme.INSTANCE
                  .getColorScheme(composer2, MaterialTheme.$stable)
                  .getTertiary_0d7_KjU(),
              composer2,
              432,
              0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) composerObject;
        int intValue3 = ((Integer) changed).intValue();
        if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -577624832,
                intValue3,
                -1,
                "com.app.dttireland.ui.home.ComposableSingletons$HomeScreenKt.lambda$-577624832.<anonymous> (HomeScreen.kt:791)");
          }
          // Three remember slots are read in this order on every run. Compose matches slots by
          // position, so reordering or dropping one would hand a value to the wrong parameter. An
          // Empty slot means nothing has been stored yet, so the object is created and stored.
          Object rememberedValue = composer3.rememberedValue();
          Composer.Companion companion = Composer.Companion_2;
          if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ActivityComponent2(5);
            composer3.updateRememberedValue(rememberedValue);
          }
          Object rememberedValue2 = composer3.rememberedValue();
          if (rememberedValue2 == companion.getEmpty()) {
            // This is a separate instance from the next slot, though it is built with the same
            // argument.
            rememberedValue2 = new DefaultValueProvider(20);
            composer3.updateRememberedValue(rememberedValue2);
          }
          Object rememberedValue3 = composer3.rememberedValue();
          if (rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = new DefaultValueProvider(20);
            composer3.updateRememberedValue(rememberedValue3);
          }
          // The casts fail with ClassCastException unless the remembered objects implement
          // Function1 and Function0. The view model, the modifier and the last two callbacks are
          // passed as null.
          HomeScreenKt.HomeScreen(
              (kotlin.jvm.functions.Function1) rememberedValue,
              (kotlin.jvm.functions.Function0) rememberedValue2,
              (kotlin.jvm.functions.Function0) rememberedValue3,
              null,
              null,
              null,
              null,
              composer3,
              438,
              120);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 3:
        Composer composer4 = (Composer) composerObject;
        int intValue4 = ((Integer) changed).intValue();
        if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                119332384,
                intValue4,
                -1,
                "com.app.dttireland.ui.mistakes.ComposableSingletons$MistakesScreenKt.lambda$119332384.<anonymous> (MistakesScreen.kt:311)");
          }
          // Unlike cases 0 and 1, this icon gets a content description from the
          // mistakes_dismiss_cd string resource, an 18 dp size and the onSurfaceVariant colour.
          ImageVector close = CloseKt.getClose(Icons.Outlined.INSTANCE);
          String stringResource = StringResources_androidKt.stringResource(R.string.mistakes_dismiss_cd, composer4, 0);
          Modifier size_3ABfNKs =
              SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18));
          IconKt.Icon_ww6aTOc_2(
              close,
              stringResource,
              size_3ABfNKs,
              MaterialTheme.INSTANCE
                  .getColorScheme(composer4, MaterialTheme.$stable)
                  .getOnSurfaceVariant_0d7_KjU(),
              composer4,
              384,
              0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer4.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 4:
        Composer composer5 = (Composer) composerObject;
        int intValue5 = ((Integer) changed).intValue();
        if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                66044510,
                intValue5,
                -1,
                "com.app.dttireland.ui.mistakes.ComposableSingletons$MistakesScreenKt.lambda$66044510.<anonymous> (MistakesScreen.kt:326)");
          }
          // Two remember slots are created only when empty and reused on later runs; their order
          // must stay fixed for the same positional reason as in case 2.
          Object rememberedValue4 = composer5.rememberedValue();
          Composer.Companion companion2 = Composer.Companion_2;
          if (rememberedValue4 == companion2.getEmpty()) {
            rememberedValue4 = new DefaultValueProvider(22);
            composer5.updateRememberedValue(rememberedValue4);
          }
          Object rememberedValue5 = composer5.rememberedValue();
          if (rememberedValue5 == companion2.getEmpty()) {
            rememberedValue5 = new ActivityComponent2(6);
            composer5.updateRememberedValue(rememberedValue5);
          }
          // The first remembered object becomes MistakesScreen's Function0 and the second its
          // Function1; the other two parameters are null.
          MistakesComposables.MistakesScreen(
              (kotlin.jvm.functions.Function0) rememberedValue4,
              (kotlin.jvm.functions.Function1) rememberedValue5,
              null,
              null,
              composer5,
              54);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer5.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        Composer composer6 = (Composer) composerObject;
        int intValue6 = ((Integer) changed).intValue();
        if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1660790622,
                intValue6,
                -1,
                "com.app.dttireland.ui.notifications.ComposableSingletons$NotificationSettingsScreenKt.lambda$1660790622.<anonymous> (NotificationSettingsScreen.kt:119)");
          }
          // Text with the notif_error_title string and every styling argument left at null, zero
          // or false.
          int i = R.string.notif_error_title;
          TextKt.Text_Nvy7gAk(
              StringResources_androidKt.stringResource(i, composer6, 0),
              null,
              0L,
              null,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              null,
              composer6,
              0,
              0,
              262142);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Skipping keeps the text already shown.
          composer6.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}
