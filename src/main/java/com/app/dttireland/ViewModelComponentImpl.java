package com.app.dttireland;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * One instance is created per view model request. It holds that view model's SavedStateHandle, and
 * each of its providers gets its own handle.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

  public final SavedStateHandle savedStateHandle;

  public final ViewModelSwitchingProvider achievementsProvider;

  public final ViewModelSwitchingProvider authProvider;

  public final ViewModelSwitchingProvider bookmarkedProvider;

  public final ViewModelSwitchingProvider categoryProvider;

  public final ViewModelSwitchingProvider examProvider;

  public final ViewModelSwitchingProvider homeProvider;

  public final ViewModelSwitchingProvider mistakesProvider;

  public final ViewModelSwitchingProvider notificationSettingsProvider;

  public final ViewModelSwitchingProvider paywallProvider;

  public final ViewModelSwitchingProvider profileProvider;

  public final ViewModelSwitchingProvider progressProvider;

  public final ViewModelSwitchingProvider quizResultProvider;

  public final ViewModelSwitchingProvider quizProvider;

  public final ViewModelSwitchingProvider scenarioMapProvider;

  public final ViewModelSwitchingProvider scenarioProvider;

  public ViewModelComponentImpl(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      SavedStateHandle savedStateHandleParam) {
    this.savedStateHandle = savedStateHandleParam;
    // The third argument must equal the case number in ViewModelSwitchingProvider.get for the
    // class this field is named after.
    achievementsProvider = new ViewModelSwitchingProvider(singletonComponent, this, 0);
    authProvider = new ViewModelSwitchingProvider(singletonComponent, this, 1);
    bookmarkedProvider = new ViewModelSwitchingProvider(singletonComponent, this, 2);
    categoryProvider = new ViewModelSwitchingProvider(singletonComponent, this, 3);
    examProvider = new ViewModelSwitchingProvider(singletonComponent, this, 4);
    homeProvider = new ViewModelSwitchingProvider(singletonComponent, this, 5);
    mistakesProvider = new ViewModelSwitchingProvider(singletonComponent, this, 6);
    notificationSettingsProvider = new ViewModelSwitchingProvider(singletonComponent, this, 7);
    paywallProvider = new ViewModelSwitchingProvider(singletonComponent, this, 8);
    profileProvider = new ViewModelSwitchingProvider(singletonComponent, this, 9);
    progressProvider = new ViewModelSwitchingProvider(singletonComponent, this, 10);
    quizResultProvider = new ViewModelSwitchingProvider(singletonComponent, this, 11);
    quizProvider = new ViewModelSwitchingProvider(singletonComponent, this, 12);
    scenarioMapProvider = new ViewModelSwitchingProvider(singletonComponent, this, 13);
    scenarioProvider = new ViewModelSwitchingProvider(singletonComponent, this, 14);
  }

  @Override
  public Map getHiltViewModelMap() {
    // 15 is the number of entries added below; keep it in step when adding or removing a view
    // model.
    l5.j_2 builder = l5.l_2.b(15);
    // Each key must spell the fully qualified class name of the view model its provider builds,
    // because lookup is by that name.
    builder.b("com.app.dttireland.ui.achievements.AchievementsViewModel", achievementsProvider);
    builder.b("com.app.dttireland.ui.auth.AuthViewModel", authProvider);
    builder.b("com.app.dttireland.ui.bookmarks.BookmarkedViewModel", bookmarkedProvider);
    builder.b("com.app.dttireland.ui.quiz.CategoryViewModel", categoryProvider);
    builder.b("com.app.dttireland.ui.exam.ExamViewModel", examProvider);
    builder.b("com.app.dttireland.ui.home.HomeViewModel", homeProvider);
    builder.b("com.app.dttireland.ui.mistakes.MistakesViewModel", mistakesProvider);
    builder.b("com.app.dttireland.ui.notifications.NotificationSettingsViewModel", notificationSettingsProvider);
    builder.b("com.app.dttireland.ui.paywall.PaywallViewModel", paywallProvider);
    builder.b("com.app.dttireland.ui.profile.ProfileViewModel", profileProvider);
    builder.b("com.app.dttireland.ui.progress.ProgressViewModel", progressProvider);
    builder.b("com.app.dttireland.ui.quiz.QuizResultViewModel", quizResultProvider);
    builder.b("com.app.dttireland.ui.quiz.QuizViewModel", quizProvider);
    builder.b("com.app.dttireland.ui.scenario.ScenarioMapViewModel", scenarioMapProvider);
    builder.b("com.app.dttireland.ui.scenario.ScenarioViewModel", scenarioProvider);
    l5.d0 map = builder.a(true);
    return new c8.c_2(map);
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    return l5.d0.l;
  }
}
