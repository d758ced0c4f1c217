/*
 * Implements a two-argument function whose behaviour is fixed by kind. For kinds 0 to 20 the first
 * argument is a SaverScope and the second the value passed to the matching SaversKt,
 * Savers_androidKt or TextFieldValue function, whose result is returned as is. Each higher kind
 * reads its arguments as a Composer and an Integer change mask, builds one fixed piece of UI from
 * string resources and returns UnitValue.INSTANCE. Every composable branch follows one pattern:
 * ask shouldExecute, emit between optional trace start and end calls, or else call skipToGroupEnd.
 */
package androidx.compose.ui.text;

import app.callbacks.ProvidersFactory;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitType;

import app.flow.ChangePasswordScreen;
import app.flow.HelpCentreScreenKt;

import app.functions.BinaryFunction;
import app.functions.NullaryFunction;

import common.UnitValue;

/** Two-argument dispatcher: cases up to 20 save text values, later cases render composable lambdas. */
public final class d_2 implements BinaryFunction {

  /**
   * Fixed at construction; any value above 28 takes the FAQ branch at the end of invoke.
   */
  public final int kind;

  public d_2(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    UnitValue unitValue;
    int i = this.kind;
    // Every composable branch returns this one singleton, so callers get no data back from those
    // cases.
    unitValue = UnitValue.INSTANCE;
    // These flags only feed the shouldExecute tests. Case 28 writes its test as (changed & 3) != 2
    // ? true : flagFalse and the others as == 2 ? false : flagTrue, but both give the same result.
    boolean flagTrue = true;
    boolean flagFalse = false;
    switch (i) {
      case 0:
        return SaversKt.t((SaverScope) obj, (LinkAnnotation.Clickable) obj2);
      case 1:
        return SaversKt.u((SaverScope) obj, (TextUnitType) obj2);
      case 2:
        return SaversKt.K((SaverScope) obj, (Offset) obj2);
      case 3:
        return SaversKt.Q((SaverScope) obj, (AnnotatedString.Range) obj2);
      case 4:
        return SaversKt.M((SaverScope) obj, (LocaleList) obj2);
      case 5:
        return SaversKt.a0((SaverScope) obj, (Locale) obj2);
      case 6:
        return SaversKt.l((SaverScope) obj, (LineHeightStyle) obj2);
      case 7:
        return SaversKt.O((SaverScope) obj, (LineHeightStyle.Alignment) obj2);
      case 8:
        return SaversKt.R((SaverScope) obj, (LineHeightStyle.Trim) obj2);
      case 9:
        return SaversKt.V((SaverScope) obj, (LineHeightStyle.Mode) obj2);
      case 10:
        return SaversKt.r((SaverScope) obj, (VerbatimTtsAnnotation) obj2);
      case 11:
        return SaversKt.e0((SaverScope) obj, (ParagraphStyle) obj2);
      case 12:
        return SaversKt.H((SaverScope) obj, (UrlAnnotation) obj2);
      case 13:
        return SaversKt.j((SaverScope) obj, (SpanStyle) obj2);
      case 14:
        return SaversKt.s((SaverScope) obj, (TextLinkStyles) obj2);
      case 15:
        return Savers_androidKt.d((SaverScope) obj, (PlatformParagraphStyle) obj2);
      case 16:
        return Savers_androidKt.i((SaverScope) obj, (EmojiSupportMatch) obj2);
      case 17:
        return Savers_androidKt.g((SaverScope) obj, (LineBreak) obj2);
      case 18:
        return Savers_androidKt.e((SaverScope) obj, (TextMotion) obj2);
      case 19:
        return Savers_androidKt.c((SaverScope) obj, (TextMotion.Linearity) obj2);
      case 20:
        return TextFieldValue.a((SaverScope) obj, (TextFieldValue) obj2);
      case 21:
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The first argument is true unless the low two bits of changed equal 2, and the second is
        // bit 0. Example: changed = 2 gives (false, 0), so the composer may report no work and the
        // else branch skips the group; changed = 3 gives (true, 1) and the icon is emitted.
        if (composer.shouldExecute((changed & 3) == 2 ? false : flagTrue, changed & 1)) {
          // Start and end tracing each run only while isTraceInProgress reports an active trace,
          // so untraced runs pay only for the check.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2029726400, changed, -1, "com.app.dttireland.ui.paywall.ComposableSingletons$PaywallScreenKt.lambda$-2029726400.<anonymous> (PaywallScreen.kt:80)");
          }
          // Close icon from the default set with a content description from resources; the last
          // mask, 12, sets bits 2 and 3, so the null modifier and 0L tint fall back to their
          // defaults.
          IconKt.Icon_ww6aTOc_2(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(com.app.dttireland.R.string.paywall_close_description, composer, 0), null, 0L, composer, 0, 12);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Nothing relevant changed, so the content already emitted for this group is kept
          // without running the body again.
          composer.skipToGroupEnd();
        }
        return unitValue;
      case 22:
        Composer composer2 = (Composer) obj;
        int changed2 = (Integer) obj2;
        if (composer2.shouldExecute((changed2 & 3) == 2 ? false : flagTrue, changed2 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1164740814, changed2, -1, "com.app.dttireland.ui.paywall.ComposableSingletons$PaywallScreenKt.lambda$1164740814.<anonymous> (PaywallScreen.kt:267)");
          }
          String stringResource = StringResources_androidKt.stringResource(com.app.dttireland.R.string.paywall_tier_premium_badge, composer2, 0);
          // Pads the badge text by 10 dp horizontally and 4 dp vertically.
          Modifier paddedModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion_2, Dp.constructor_impl(10), Dp.constructor_impl(4));
          MaterialTheme materialTheme = MaterialTheme.INSTANCE;
          int i2 = MaterialTheme.$stable;
          // The labelSmall style and the onPrimary colour below both come from the MaterialTheme
          // current at this point in composition.
          TextStyle labelSmall = materialTheme.getTypography(composer2, i2).getLabelSmall();
          // The default mask 131064 sets bits 3 to 16, so text, modifier, colour and the style in
          // slot 17 are explicit and the 14 arguments between them use their defaults.
          TextKt.Text_Nvy7gAk(stringResource, paddedModifier, materialTheme.getColorScheme(composer2, i2).getOnPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer2, 48, 0, 131064);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer2.skipToGroupEnd();
        }
        return unitValue;
      case 23:
        Composer composer3 = (Composer) obj;
        int changed3 = (Integer) obj2;
        if (composer3.shouldExecute((changed3 & 3) == 2 ? false : flagTrue, changed3 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-281567229, changed3, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$-281567229.<anonymous> (ChangePasswordScreen.kt:200)");
          }
          // The tint is explicit here, taken from the theme's onBackground colour, so the default
          // mask is 4, for the null modifier only, not the 12 used by the close icon.
          IconKt.Icon_ww6aTOc_2(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), StringResources_androidKt.stringResource(com.app.dttireland.R.string.common_back, composer3, 0), (Modifier)null, MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer3, 0, 4);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer3.skipToGroupEnd();
        }
        return unitValue;
      case 24:
        Composer composer4 = (Composer) obj;
        int changed4 = (Integer) obj2;
        if (composer4.shouldExecute((changed4 & 3) == 2 ? false : flagTrue, changed4 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1214363033, changed4, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$1214363033.<anonymous> (ChangePasswordScreen.kt:279)");
          }
          // 262142 is 2^18 - 2: every one of the 18 parameters except the text in bit 0 takes its
          // default, so only the label string is passed.
          TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.app.dttireland.R.string.chpwd_current_label, composer4, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer4.skipToGroupEnd();
        }
        return unitValue;
      case 25:
        Composer composer5 = (Composer) obj;
        int changed5 = (Integer) obj2;
        if (composer5.shouldExecute((changed5 & 3) == 2 ? false : flagTrue, changed5 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-800587177, changed5, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$-800587177.<anonymous> (ChangePasswordScreen.kt:344)");
          }
          // 262138 also clears bit 2 compared with 262142, so the onSurfaceVariant colour is used
          // while the other parameters keep their defaults.
          TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.app.dttireland.R.string.chpwd_min_chars_hint, composer5, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262138);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer5.skipToGroupEnd();
        }
        return unitValue;
      case 26:
        Composer composer6 = (Composer) obj;
        int changed6 = (Integer) obj2;
        if (composer6.shouldExecute((changed6 & 3) == 2 ? false : flagTrue, changed6 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-602738032, changed6, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$-602738032.<anonymous> (ChangePasswordScreen.kt:317)");
          }
          // Same default mask as the current-password label; only the string resource differs.
          TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.app.dttireland.R.string.chpwd_new_label, composer6, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer6.skipToGroupEnd();
        }
        return unitValue;
      case 27:
        Composer composer7 = (Composer) obj;
        int changed7 = (Integer) obj2;
        if (composer7.shouldExecute((changed7 & 3) == 2 ? false : flagTrue, changed7 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1212749457, changed7, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$1212749457.<anonymous> (ChangePasswordScreen.kt:359)");
          }
          // Same default mask again, this time for the confirm label.
          TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.app.dttireland.R.string.chpwd_confirm_label, composer7, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer7.skipToGroupEnd();
        }
        return unitValue;
      case 28:
        Composer composer8 = (Composer) obj;
        int changed8 = (Integer) obj2;
        if (composer8.shouldExecute((changed8 & 3) != 2 ? true : flagFalse, changed8 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(234160236, changed8, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ChangePasswordScreenKt.lambda$234160236.<anonymous> (ChangePasswordScreen.kt:432)");
          }
          // The ProvidersFactory is built only when rememberedValue returns the Empty sentinel,
          // which is on first composition, and is then stored, so each later recomposition passes
          // the same instance to ChangePasswordContent instead of a new one.
          Object remembered = composer8.rememberedValue();
          if (remembered == Composer.Companion_2.getEmpty()) {
            remembered = new ProvidersFactory(24);
            composer8.updateRememberedValue(remembered);
          }
          // The remembered instance is cast to NullaryFunction; the modifier is passed as null.
          ChangePasswordScreen.ChangePasswordContent((NullaryFunction) remembered, (Modifier)null, composer8, 6);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer8.skipToGroupEnd();
        }
        return unitValue;
      default:
        Composer composer9 = (Composer) obj;
        int changed9 = (Integer) obj2;
        if (composer9.shouldExecute((changed9 & 3) == 2 ? false : flagTrue, changed9 & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(965997984, changed9, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$965997984.<anonymous> (HelpCentreScreen.kt:73)");
          }
          // Three FAQ question and answer pairs are emitted in fixed order. The first two use
          // default mask 4, so their false flag in slot 2 falls back to its default; the third
          // uses default mask 0 with change mask 384, so its false is passed explicitly.
          HelpCentreScreenKt.HelpFaqItem(StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_q_01, composer9, 0), StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_a_01, composer9, 0), false, composer9, 0, 4);
          HelpCentreScreenKt.HelpFaqItem(StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_q_02, composer9, 0), StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_a_02, composer9, 0), false, composer9, 0, 4);
          HelpCentreScreenKt.HelpFaqItem(StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_q_03, composer9, 0), StringResources_androidKt.stringResource(com.app.dttireland.R.string.faq_a_03, composer9, 0), false, composer9, 384, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer9.skipToGroupEnd();
        }
        return unitValue;
    }
  }
}
