/*
 * Turns one of five HomeViewModel actions into a no-argument callback, chosen by the index fixed
 * at construction; invoke runs that action and returns Unit.
 */
package app.home;

import com.app.dttireland.ui.home.HomeViewModel;

import kotlin.Unit;

public final class HomeViewModelActions implements kotlin.jvm.functions.Function0 {
  public final int index;
  public final HomeViewModel viewModel;

  public HomeViewModelActions(HomeViewModel viewModel, int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (index) {
      case 0:
        this.viewModel.clearStreakMilestone();
        break;
      case 1:
        // Two calls run in this order: due-for-review items are loaded first, then the daily XP
        // bonus is refreshed.
        this.viewModel.loadDueForReview();
        this.viewModel.refreshDailyXpBonus();
        break;
      case 2:
        this.viewModel.grantDailyXpBonus();
        break;
      case 3:
        // The bonus is granted once the ad has been watched.
        this.viewModel.showDailyXpBonusAd(new HomeViewModelActions(this.viewModel, 2));
        break;
      // Index 4 and any index outside 0 to 3 land here.
      default:
        this.viewModel.dismissFirstUnlockedAchievement();
        break;
    }
    return Unit.INSTANCE;
  }
}
