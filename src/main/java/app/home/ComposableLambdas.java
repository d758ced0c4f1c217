/*
 * Creates four Compose lambda instances once, when the class loads, and shares them through public
 * fields. Three wrap SingletonLambdaContent with indices 0, 1 and 2, which pick the speed icon,
 * the star icon and the HomeScreen call in that class.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
  public static final ComposableLambda speedIcon =
          ComposableLambdaKt.composableLambdaInstance(-1155827503, false, new SingletonLambdaContent(0));

  public static final ComposableLambda starIcon =
          ComposableLambdaKt.composableLambdaInstance(1954064624, false, new SingletonLambdaContent(1));

  public static final ComposableLambda placeholder =
          ComposableLambdaKt.composableLambdaInstance(-1810286854, false, new app.quiz.ui.ComposableLambdas(26));

  /**
   * homeSection has no getter and is read through the field directly.
   */
  public static final ComposableLambda homeSection =
          ComposableLambdaKt.composableLambdaInstance(-577624832, false, new SingletonLambdaContent(2));

  public static ComposableLambda getPlaceholder() {
    return placeholder;
  }

  public static ComposableLambda getStarIcon() {
    return starIcon;
  }

  public static ComposableLambda getSpeedIcon() {
    return speedIcon;
  }
}
