/*
 * Packs the arguments of one HomeScreenKt.StatChip call so Compose can invoke it again later as a
 * two-argument function taking the composer and a changed value.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class LabeledContentWrapper implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function2 content;
  public final String label;
  public final long color;
  public final String contentDescription;
  public final int changedFlags;

  public LabeledContentWrapper(kotlin.jvm.functions.Function2 content, String label, long color, String contentDescription, int changedFlags) {
    this.content = content;
    this.label = label;
    this.color = color;
    this.contentDescription = contentDescription;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerObject, Object changed) {
    Composer composer = (Composer) composerObject;
    ((Integer) changed).intValue();
    // The changed argument is only unboxed and its value is discarded. ORing 1 into the stored
    // flags sets their lowest bit before updateChangedFlags, so 4 becomes 5.
    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    HomeScreenKt.StatChip(this.content, this.label, this.color, this.contentDescription, composer, updateChangedFlags);
    return Unit.INSTANCE;
  }
}
