/*
 * Reacts to each destination change on a NavController. It reports the new route to Firebase
 * Analytics and tags Crashlytics with the route and the current language. Analytics logging
 * depends on the tracker's enabled flag; the Crashlytics keys are written either way.
 */
package app.navigation;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import analytics.CrashReporter;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;

/**
 * Fires on every navigation event to:
 *   1. Log a screen_view analytics event when analytics is enabled.
 *   2. Update Firebase Crashlytics custom keys (app_language, active_screen).
 */
public final class ScreenTrackingListener implements NavController.OnDestinationChangedListener {
    public final AnalyticsTracker analyticsTracker;
    public final CrashReporter crashlyticsState;
    public final State languageState;

    public ScreenTrackingListener(AnalyticsTracker analyticsTracker, CrashReporter crashlyticsState, State languageState) {
        this.analyticsTracker = analyticsTracker;
        this.crashlyticsState = crashlyticsState;
        this.languageState = languageState;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        AnalyticsTracker tracker = this.analyticsTracker;
        State s = this.languageState;
        String route = navDestination.getRoute();
        // A destination without a route is skipped entirely, so neither analytics nor the crash
        // keys update and active_screen keeps the previous route.
        if (route == null) {
            return;
        }
        if (tracker.enabled) {
            FirebaseAnalytics firebaseAnalytics = tracker.analytics;
            ParametersBuilder builder = new ParametersBuilder();
            // The route doubles as both screen name and screen class, so a route "profile" logs
            // both parameters as "profile".
            builder.param("screen_name", route);
            builder.param("screen_class", route);
            firebaseAnalytics.logEvent("screen_view", builder.getBundle());
        }
        // The language is read fresh from the State on each event, so crash reports carry the
        // value current at that navigation.
        String language = (String) s.getValue();
        CrashReporter.getCrashlytics().setCustomKey("app_language", language);
        CrashReporter.getCrashlytics().setCustomKey("active_screen", route);
    }
}
