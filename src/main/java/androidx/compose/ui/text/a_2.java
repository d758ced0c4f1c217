/*
 * Adapts four AnnotatedStringKt helpers to a three-argument function bound to one LocaleList, with
 * kind choosing the helper: 0 calls d, 1 calls a, 2 calls b and any other value calls c.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.intl.LocaleList;

import app.functions.TernaryFunction;

public final class a_2 implements TernaryFunction {

  public final int kind;

  public final LocaleList localeList;

  public a_2(int i, LocaleList localeList) {
    this.kind = i;
    this.localeList = localeList;
  }

  @Override
  public final Object invoke(Object string, Object start, Object end) {
    int i = this.kind;

    // The casts run before the switch, so every kind needs a String and two Integers; a null bound
    // throws NullPointerException when unboxed.
    String string2 = (String) string;
    int start2 = (Integer) start;
    int end2 = (Integer) end;
    LocaleList localeList2 = this.localeList;

    switch (i) {
      case 0:
        return AnnotatedStringKt.d(localeList2, string2, start2, end2);
      case 1:
        return AnnotatedStringKt.a(localeList2, string2, start2, end2);
      case 2:
        return AnnotatedStringKt.b(localeList2, string2, start2, end2);
      default:
        return AnnotatedStringKt.c(localeList2, string2, start2, end2);
    }
  }
}
