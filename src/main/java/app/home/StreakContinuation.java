/*
 * Resume state for HomeViewModel.processStreak: invokeSuspend stores the resumed value, sets bit
 * 31 of resultFlags with Integer.MIN_VALUE, and calls processStreak again with two null arguments
 * and this instance.
 */
package app.home;

import com.app.dttireland.ui.home.HomeViewModel;

public final class StreakContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final HomeViewModel viewModel;
  public Object result;
  public int resultFlags;

  public StreakContinuation(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resultFlags |= Integer.MIN_VALUE;
    return this.viewModel.processStreak(null, null, this);
  }
}
