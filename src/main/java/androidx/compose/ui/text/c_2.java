/*
 * Single-argument dispatcher that sends invoke to one of thirty static functions chosen by kind:
 * SaversKt for 0 to 17, Savers_androidKt for 18 to 22, typeface helpers for 23 to 25,
 * TextFieldValue for 26 and navigation helpers from 27 on. The class only casts and forwards. Each
 * case relies on the caller to pass the type its helper needs, and a mismatch shows up as
 * ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigation.internal.NavControllerImpl;

import app.functions.UnaryFunction;

public final class c_2 implements UnaryFunction {

  /**
   * Picks the branch in invoke; any value above 28 falls to the default, which casts its argument
   * to NavDestination.
   */
  public final int kind;

  public c_2(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return SaversKt.f0(obj);
      case 1:
        return SaversKt.b(obj);
      case 2:
        return SaversKt.d(obj);
      case 3:
        return SaversKt.S(obj);
      case 4:
        return SaversKt.T(obj);
      case 5:
        return SaversKt.q(obj);
      case 6:
        return SaversKt.o(obj);
      case 7:
        return SaversKt.f(obj);
      case 8:
        return SaversKt.i0(obj);
      case 9:
        return SaversKt.z(obj);
      case 10:
        return SaversKt.F(obj);
      case 11:
        return SaversKt.P(obj);
      case 12:
        return SaversKt.A(obj);
      case 13:
        return SaversKt.E(obj);
      case 14:
        return SaversKt.a(obj);
      case 15:
        return SaversKt.y(obj);
      case 16:
        return SaversKt.d0(obj);
      case 17:
        return SaversKt.U(obj);
      case 18:
        return Savers_androidKt.f(obj);
      case 19:
        return Savers_androidKt.b(obj);
      case 20:
        return Savers_androidKt.j(obj);
      case 21:
        return Savers_androidKt.a(obj);
      case 22:
        return Savers_androidKt.h(obj);
      case 23:
        Object androidTypeface = obj;
        // Cases 23 and 24 both cast to TypefaceResult.Immutable, so any other TypefaceResult
        // subtype passed here fails with ClassCastException.
        return FontFamilyResolverImpl.a((TypefaceResult.Immutable) androidTypeface);
      case 24:
        Object obj2 = obj;
        return FontFamilyResolverImpl.e((TypefaceResult.Immutable) obj2);
      case 25:
        return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
      case 26:
        return TextFieldValue.b(obj);
      case 27:
        // The CreationExtras are passed on to NavBackStackEntryImpl.a as they are.
        return NavBackStackEntryImpl.a((CreationExtras) obj);
      case 28:
        // Cases 28 and the default take the same NavDestination argument but call different
        // NavControllerImpl functions, f and g.
        NavDestination navDestination = (NavDestination) obj;
        return NavControllerImpl.f(navDestination);
      default:
        NavDestination navDestination2 = (NavDestination) obj;
        return NavControllerImpl.g(navDestination2);
    }
  }
}
