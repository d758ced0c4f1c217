/*
 * Wraps a MultiParagraphIntrinsics as a no-argument function that, on each invoke, returns
 * MultiParagraphIntrinsics.b of it when kind is 0 and a of it otherwise.
 */
package androidx.compose.ui.text;

import app.functions.NullaryFunction;

public final class b_2 implements NullaryFunction {

  public final int kind;

  public final MultiParagraphIntrinsics intrinsics;

  public b_2(MultiParagraphIntrinsics intrinsics, int i) {
    this.kind = i;
    this.intrinsics = intrinsics;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return MultiParagraphIntrinsics.b(this.intrinsics);
      default:
        return MultiParagraphIntrinsics.a(this.intrinsics);
    }
  }
}
