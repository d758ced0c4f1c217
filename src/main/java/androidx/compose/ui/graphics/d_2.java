/*
 * Adapts one of two ColorSpaceVerificationHelper functions to DoubleUnaryOperator, binding a
 * UnaryFunction and sending each input double to helper a when variant is 0 and to b for any other
 * variant.
 */
package androidx.compose.ui.graphics;

import app.functions.UnaryFunction;

import java.util.function.DoubleUnaryOperator;

public final class d_2 implements DoubleUnaryOperator {

  public final int variant;
  public final UnaryFunction colorSpace;

  public d_2(UnaryFunction colorSpace, int variant) {
    this.variant = variant;
    this.colorSpace = colorSpace;
  }

  @Override
  public final double applyAsDouble(double d) {
    switch (this.variant) {
      case 0:
        return ColorSpaceVerificationHelper.a(this.colorSpace, d);
      default:
        return ColorSpaceVerificationHelper.b(this.colorSpace, d);
    }
  }
}
