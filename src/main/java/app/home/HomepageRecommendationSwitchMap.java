/*
 * Builds, once at class load, a table from HomepageRecommendation ordinals to the case numbers 1
 * to 5 that switch statements use.
 */
package app.home;

import com.app.dttireland.ui.home.HomepageRecommendation;

// Maps each HomepageRecommendation ordinal to its case number in switch statements.
public abstract class HomepageRecommendationSwitchMap {
  public static final int[] $SwitchMap$com$app$dttireland$ui$home$HomepageRecommendation;

  static {
    // The table is sized by the current enum, so every entry starts at 0. A constant absent at run
    // time raises NoSuchFieldError, which is caught and skipped, so its slot stays 0 and matches
    // no case.
    int[] mapping = new int[HomepageRecommendation.values().length];
    try {
      mapping[HomepageRecommendation.StarterPack.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[HomepageRecommendation.WeakestCategory.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[HomepageRecommendation.SpacedReview.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[HomepageRecommendation.TryMockExam.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[HomepageRecommendation.BookTest.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$app$dttireland$ui$home$HomepageRecommendation = mapping;
  }
}
