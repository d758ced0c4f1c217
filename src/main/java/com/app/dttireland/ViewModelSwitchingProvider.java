/*
 * Builds a view model on demand: one generic Provider class serves all fifteen view models, and
 * the constructor's id picks which one get returns. Every call to get constructs a new instance
 * with new. It pulls each dependency from the singleton component's providers at that moment and
 * takes the application context from the application context module. ViewModelComponentImpl
 * creates one provider per index and keys it by class name, so the id here and the index there
 * must agree. The only value taken from the view model component is its saved state handle.
 */
package com.app.dttireland;

import com.app.dttireland.ui.achievements.AchievementsViewModel;
import com.app.dttireland.ui.auth.AuthViewModel;
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel;
import com.app.dttireland.ui.exam.ExamViewModel;
import com.app.dttireland.ui.home.HomeViewModel;
import com.app.dttireland.ui.mistakes.MistakesViewModel;
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel;
import com.app.dttireland.ui.paywall.PaywallViewModel;
import com.app.dttireland.ui.profile.ProfileViewModel;
import com.app.dttireland.ui.progress.ProgressViewModel;
import com.app.dttireland.ui.quiz.CategoryViewModel;
import com.app.dttireland.ui.quiz.QuizResultViewModel;
import com.app.dttireland.ui.quiz.QuizViewModel;
import com.app.dttireland.ui.scenario.ScenarioMapViewModel;
import com.app.dttireland.ui.scenario.ScenarioViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Creates the view model selected by {@code id}. */
public final class ViewModelSwitchingProvider<T> implements dagger.internal.Provider<T> {
  /**
   * The unchecked cast to T relies on the caller using the provider whose id matches the wanted
   * class; a mismatched id only fails where the result is used as T.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0: // com.app.dttireland.ui.achievements.AchievementsViewModel 
      {
        // Needs only the user repository.
        return (T) new AchievementsViewModel(singletonComponent.userRepositoryProvider.get());
      }

      case 1: // com.app.dttireland.ui.auth.AuthViewModel 
      {
        // Gets the application context, the auth and user repository providers, the crash
        // reporter, and both notification scheduler and preferences.
        return (T) new AuthViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.firebaseAuthProvider.get(), singletonComponent.userRepositoryProvider.get(), singletonComponent.crashReporterProvider.get(), singletonComponent.notificationSchedulerProvider.get(), singletonComponent.notificationPreferencesProvider.get());
      }

      case 2: // com.app.dttireland.ui.bookmarks.BookmarkedViewModel 
      {
        return (T) new BookmarkedViewModel(singletonComponent.quizRepositoryProvider.get(), singletonComponent.dataStoreProvider.get());
      }

      case 3: // com.app.dttireland.ui.quiz.CategoryViewModel 
      {
        // The connectivity observer is passed here; HomeViewModel and ScenarioMapViewModel receive
        // it too.
        return (T) new CategoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.quizRepositoryProvider.get(), singletonComponent.userRepositoryProvider.get(), singletonComponent.dataStoreProvider.get(), singletonComponent.connectivityObserverProvider.get());
      }

      case 4: // com.app.dttireland.ui.exam.ExamViewModel 
      {
        return (T) new ExamViewModel(singletonComponent.userRepositoryProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.analyticsTrackerProvider.get(), singletonComponent.remoteConfigRepositoryProvider.get(), singletonComponent.dataStoreProvider.get(), singletonComponent.rewardedAdManagerProvider.get(), singletonComponent.syncRepositoryProvider.get());
      }

      case 5: // com.app.dttireland.ui.home.HomeViewModel 
      {
        // The widest dependency set after QuizViewModel: eleven arguments, including the progress
        // state, the rating manager and the rewarded ad manager.
        return (T) new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.userRepositoryProvider.get(), singletonComponent.quizRepositoryProvider.get(), singletonComponent.connectivityObserverProvider.get(), singletonComponent.progressStateProvider.get(), singletonComponent.analyticsTrackerProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.rewardedAdManagerProvider.get(), singletonComponent.remoteConfigRepositoryProvider.get(), singletonComponent.appRatingManagerProvider.get(), singletonComponent.dataStoreProvider.get());
      }

      case 6: // com.app.dttireland.ui.mistakes.MistakesViewModel 
      {
        return (T) new MistakesViewModel(singletonComponent.userRepositoryProvider.get(), singletonComponent.quizRepositoryProvider.get(), singletonComponent.dataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
      }

      case 7: // com.app.dttireland.ui.notifications.NotificationSettingsViewModel 
      {
        return (T) new NotificationSettingsViewModel(singletonComponent.userRepositoryProvider.get(), singletonComponent.notificationSchedulerProvider.get(), singletonComponent.notificationPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
      }

      case 8: // com.app.dttireland.ui.paywall.PaywallViewModel 
      {
        // Needs no context; it gets the sync repository, the user data repository and the
        // analytics tracker.
        return (T) new PaywallViewModel(singletonComponent.syncRepositoryProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.analyticsTrackerProvider.get());
      }

      case 9: // com.app.dttireland.ui.profile.ProfileViewModel 
      {
        // The only case that receives the Firestore provider and the offline cache manager.
        return (T) new ProfileViewModel(singletonComponent.userRepositoryProvider.get(), singletonComponent.scenarioRepositoryProvider.get(), singletonComponent.firebaseAuthProvider.get(), singletonComponent.firestoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.offlineCacheManagerProvider.get(), singletonComponent.notificationSchedulerProvider.get());
      }

      case 10: // com.app.dttireland.ui.progress.ProgressViewModel 
      {
        return (T) new ProgressViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.userRepositoryProvider.get(), singletonComponent.quizRepositoryProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.dataStoreProvider.get());
      }

      case 11: // com.app.dttireland.ui.quiz.QuizResultViewModel 
      {
        // Gets the progress state provider's value, which HomeViewModel and QuizViewModel also
        // receive.
        return (T) new QuizResultViewModel(singletonComponent.rewardedAdManagerProvider.get(), singletonComponent.syncRepositoryProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.progressStateProvider.get());
      }

      case 12: // com.app.dttireland.ui.quiz.QuizViewModel 
      {
        // The longest argument list here, eleven values, with the application context first.
        return (T) new QuizViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.quizRepositoryProvider.get(), singletonComponent.userRepositoryProvider.get(), singletonComponent.progressStateProvider.get(), singletonComponent.analyticsTrackerProvider.get(), singletonComponent.crashReporterProvider.get(), singletonComponent.languageRepositoryProvider.get(), singletonComponent.remoteConfigRepositoryProvider.get(), singletonComponent.rewardedAdManagerProvider.get(), singletonComponent.appRatingManagerProvider.get(), singletonComponent.userDataRepositoryProvider.get());
      }

      case 13: // com.app.dttireland.ui.scenario.ScenarioMapViewModel 
      {
        return (T) new ScenarioMapViewModel(singletonComponent.scenarioRepositoryProvider.get(), singletonComponent.userDataRepositoryProvider.get(), singletonComponent.rewardedAdManagerProvider.get(), singletonComponent.analyticsTrackerProvider.get(), singletonComponent.remoteConfigRepositoryProvider.get(), singletonComponent.dataStoreProvider.get(), singletonComponent.syncRepositoryProvider.get(), singletonComponent.connectivityObserverProvider.get());
      }

      case 14: // com.app.dttireland.ui.scenario.ScenarioViewModel 
      {
        // The only case that reads from the view model component rather than the singleton; it
        // passes this component's saved state handle as the last argument.
        return (T) new ScenarioViewModel(singletonComponent.scenarioRepositoryProvider.get(), singletonComponent.userRepositoryProvider.get(), singletonComponent.analyticsTrackerProvider.get(), singletonComponent.crashReporterProvider.get(), singletonComponent.languageRepositoryProvider.get(), singletonComponent.appRatingManagerProvider.get(), viewModelComponent.savedStateHandle);
      }

      // Any id outside 0 to 14 throws, with the id as the error message.
      default: throw new AssertionError(id);
    }
  }

  /**
   * Source of every repository, manager and context passed to the constructors above.
   */
  public final AppComponentImpl singletonComponent;

  /**
   * Held so that case 14 can reach the saved state handle of the component that created this
   * provider.
   */
  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Fixed at construction and compared on every get call to choose the case.
   */
  public final int id;

  public ViewModelSwitchingProvider(AppComponentImpl singletonComponent,
      ViewModelComponentImpl viewModelComponent, int id) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }
}
