/*
 * Holds the resume state for HomeViewModel.processAchievements. invokeSuspend records the value
 * delivered on resumption and sets the sign bit of resultFlags. It then calls processAchievements
 * again with a null first argument and this object.
 */
package app.home;

import com.app.dttireland.ui.home.HomeViewModel;

import java.util.Iterator;
import java.util.List;

public final class AchievementsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public List items;
  public Iterator iterator;
  public final HomeViewModel viewModel;
  public String currentKey;
  public Object result;
  public int resultFlags;

  public AchievementsContinuation(HomeViewModel viewModel, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resultFlags |= Integer.MIN_VALUE;
    return this.viewModel.processAchievements(null, this);
  }
}
