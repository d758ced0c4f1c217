package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import p8.z_2;

/**
 * This is the restart lambda for StatChip. It replays the call with the content, label, colour and
 * description captured at the first composition.
 */
public final class LabeledContentWrapper implements e9.e_2 {
  public final e9.e_2 content;
  public final String label;
  public final long color;
  public final String contentDescription;
  public final int changedFlags;

  public LabeledContentWrapper(e9.e_2 content, String label, long color, String contentDescription, int changedFlags) {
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
    // The low bit is set on the stored flags, and the flags handed in by the caller are not used.
    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    HomeScreenKt.StatChip(this.content, this.label, this.color, this.contentDescription, composer, updateChangedFlags);
    return z_2.a;
  }
}
