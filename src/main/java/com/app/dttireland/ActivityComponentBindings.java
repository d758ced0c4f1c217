/*
 * Serves the activity scope of one app component and one retained component, which it holds but
 * never creates. injectMainActivity fills thirteen MainActivity fields from the app component's
 * providers. getHiltInternalFactoryFactory joins the view model key map to a
 * ViewModelComponentBuilderImpl over the same two components. That is how Hilt's default view
 * model factory learns which view models it may build and how to build them.
 */
package com.app.dttireland;

import analytics.AnalyticsTracker;
import analytics.CrashReporter;
import app.ads.rewarded.RewardedAdManager;
import app.billing.BillingManager;
import app.billing.EntitlementManager;
import app.offline.OfflineCacheManager;
import app.progress2.ProgressState;
import app.rating.AppRatingManager;
import com.app.dttireland.notifications.NotificationPreferences;
import com.app.dttireland.notifications.NotificationScheduler;
import com.google.firebase.auth.FirebaseAuth;
import components.ViewComponentBuilderImpl;
import notifications.NotificationHelper;
import remoteconfig.RemoteConfigRepository;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity component's bindings: MainActivity's fields, the Hilt view model keys and the view
 * model component builder.
 */
public final class ActivityComponentBindings {
  public final AppComponentImpl appComponent;
  public final ActivityRetainedComponentImpl retainedComponent;

  public ActivityComponentBindings(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.appComponent = appComponentImpl;
    this.retainedComponent = activityRetainedComponentImpl;
  }

  /**
   * Each call builds a fresh key map and a fresh view model builder; nothing is cached here.
   */
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /**
   * The view models ViewModelComponentImpl can build; each key is the class name.
   */
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    Map<String, Boolean> keys = new HashMap<>(15);
    // Keys are plain strings, so renaming or moving a view model class does not stop compilation;
    // its name must be changed here by hand. Every value is true.
    keys.put("com.app.dttireland.ui.achievements.AchievementsViewModel", true);
    keys.put("com.app.dttireland.ui.auth.AuthViewModel", true);
    keys.put("com.app.dttireland.ui.bookmarks.BookmarkedViewModel", true);
    keys.put("com.app.dttireland.ui.quiz.CategoryViewModel", true);
    keys.put("com.app.dttireland.ui.exam.ExamViewModel", true);
    keys.put("com.app.dttireland.ui.home.HomeViewModel", true);
    keys.put("com.app.dttireland.ui.mistakes.MistakesViewModel", true);
    keys.put("com.app.dttireland.ui.notifications.NotificationSettingsViewModel", true);
    keys.put("com.app.dttireland.ui.paywall.PaywallViewModel", true);
    keys.put("com.app.dttireland.ui.profile.ProfileViewModel", true);
    keys.put("com.app.dttireland.ui.progress.ProgressViewModel", true);
    keys.put("com.app.dttireland.ui.quiz.QuizResultViewModel", true);
    keys.put("com.app.dttireland.ui.quiz.QuizViewModel", true);
    keys.put("com.app.dttireland.ui.scenario.ScenarioMapViewModel", true);
    keys.put("com.app.dttireland.ui.scenario.ScenarioViewModel", true);
    // LazyClassKeyMap.of lets the string-keyed map be looked up with Class keys, matching the
    // Map<Class<?>, Boolean> return type.
    return LazyClassKeyMap.of(keys);
  }

  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The builder gets the same component pair this object holds, so every view model built
    // through it shares this activity's retained component.
    return new ViewModelComponentBuilderImpl(appComponent, retainedComponent);
  }

  /**
   * No fragment in the app takes injected fields, so no fragment component is ever asked for.
   */
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return null;
  }

  public final ViewComponentBuilder viewComponentBuilder() {
    // A new builder on each call, with kind 1 and no fragment; its build() returns an empty
    // ViewComponentImpl whatever view is given.
    return new ViewComponentBuilderImpl(1, false);
  }

  public final void injectMainActivity(MainActivity mainActivity) {
    // Every value comes from a provider on the app component, none from the retained component,
    // and each call to this method invokes every provider's get() once.
    AppComponentImpl app = this.appComponent;
    mainActivity.sessionCache = app.progressStateProvider.get();
    mainActivity.analytics = app.analyticsTrackerProvider.get();
    mainActivity.crashReporter = app.crashReporterProvider.get();
    mainActivity.remoteConfig = app.remoteConfigRepositoryProvider.get();
    mainActivity.firebaseAuth = app.firebaseAuthProvider.get();
    mainActivity.adsManager = app.rewardedAdManagerProvider.get();
    mainActivity.notificationHelper = app.notificationHelperProvider.get();
    mainActivity.notificationScheduler = app.notificationSchedulerProvider.get();
    mainActivity.notifPrefs = app.notificationPreferencesProvider.get();
    mainActivity.appRatingManager = app.appRatingManagerProvider.get();
    // These two fields are filled from providers with other names and cast; an object of another
    // type would throw ClassCastException here, during injection.
    mainActivity.entitlementManager = (EntitlementManager) app.userDataRepositoryProvider.get();
    mainActivity.offlineCacheManager = app.offlineCacheManagerProvider.get();
    mainActivity.billingManager = (BillingManager) app.syncRepositoryProvider.get();
  }
}
