/*
 * View-model-scope component that wires fifteen view model providers to the singleton component
 * and to this instance. The constructor gives each provider an index from 0 to 14, and that index
 * selects the matching case in ViewModelSwitchingProvider.get. getHiltViewModelMap publishes those
 * providers keyed by fully qualified class name, so the Hilt factory can look one up and create
 * the view model. Each provider holds this component, so values stored here, such as the saved
 * state handle, reach the view models built through it.
 */
package com.app.dttireland;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {

  /**
   * Read only by the provider with index 14, which passes it to ScenarioViewModel; each component
   * passes its own handle.
   */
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
    // The handle is assigned before the providers are created, so it is already set when any of
    // them calls back into this component.
    this.savedStateHandle = savedStateHandleParam;
    // Each index must match the case in ViewModelSwitchingProvider.get that builds the class this
    // field is keyed under below. A mismatch would hand out the wrong view model type, and an
    // index outside 0 to 14 throws an AssertionError when get is called.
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
    // The initial capacity of 15 equals the number of entries put below.
    java.util.Map<String, Object> builder = new java.util.HashMap<>(15);
    // Each key is a class name string, and each value is the provider whose index builds that
    // class.
    builder.put("com.app.dttireland.ui.achievements.AchievementsViewModel", achievementsProvider);
    builder.put("com.app.dttireland.ui.auth.AuthViewModel", authProvider);
    builder.put("com.app.dttireland.ui.bookmarks.BookmarkedViewModel", bookmarkedProvider);
    builder.put("com.app.dttireland.ui.quiz.CategoryViewModel", categoryProvider);
    builder.put("com.app.dttireland.ui.exam.ExamViewModel", examProvider);
    builder.put("com.app.dttireland.ui.home.HomeViewModel", homeProvider);
    builder.put("com.app.dttireland.ui.mistakes.MistakesViewModel", mistakesProvider);
    builder.put("com.app.dttireland.ui.notifications.NotificationSettingsViewModel", notificationSettingsProvider);
    builder.put("com.app.dttireland.ui.paywall.PaywallViewModel", paywallProvider);
    builder.put("com.app.dttireland.ui.profile.ProfileViewModel", profileProvider);
    builder.put("com.app.dttireland.ui.progress.ProgressViewModel", progressProvider);
    builder.put("com.app.dttireland.ui.quiz.QuizResultViewModel", quizResultProvider);
    builder.put("com.app.dttireland.ui.quiz.QuizViewModel", quizProvider);
    builder.put("com.app.dttireland.ui.scenario.ScenarioMapViewModel", scenarioMapProvider);
    builder.put("com.app.dttireland.ui.scenario.ScenarioViewModel", scenarioProvider);
    // The map is wrapped as unmodifiable so callers cannot add or replace providers, then handed
    // to LazyClassKeyMap.of.
    Map<String, Object> map = java.util.Collections.unmodifiableMap(builder);
    return dagger.internal.LazyClassKeyMap.of(map);
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // An empty map means no view model here is created through assisted injection; all of them
    // come from the map above.
    return java.util.Collections.emptyMap();
  }
}
