package com.app.dttireland;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects MainActivity's fields as soon as its context is available, before onCreate's body runs.
 */
public final class ActionPanelUpdater implements OnContextAvailableListener {
  public final MainActivity activity;

  public ActionPanelUpdater(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
