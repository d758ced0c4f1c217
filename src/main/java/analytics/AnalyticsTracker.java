/*
 * Sends the app's analytics events through a wrapped FirebaseAnalytics instance. Each log method
 * fills a ParametersBuilder, turns it into a Bundle and passes it to logEvent under a fixed event
 * name. currentLanguage is the state they share: logLanguageChanged replaces it, and the
 * notification, quiz, access, paywall and ad-gate events each attach it as their language
 * parameter. Until a language change has been logged, those events report "en".
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;

import app.data.repository.LockReason;

/**
 * Wraps [FirebaseAnalytics] with the app's analytics events and keeps
 * the user's current language for the events that report it.
 */
public final class AnalyticsTracker {

    /**
     * Every event goes to this instance; it is set once in the constructor and never replaced.
     */
    public final FirebaseAnalytics analytics;
    public volatile boolean enabled;

    /**
     * Last language the user selected, written from [logLanguageChanged].
     */
    public String currentLanguage = "en";

    public AnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    // ── Events ──────────────────────────────────────────────────────

    public void logLanguageChanged(String fromCode, String toCode) {
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("from_language", fromCode);
        builder.param("to_language", toCode);
        Bundle b = builder.getBundle();
        analytics.logEvent("language_changed", b);
        // Updated only after the event is sent, so that event names both codes explicitly while
        // every later event reports toCode; changing to the same code still logs an event.
        currentLanguage = toCode;
    }

    public void logNotificationOpened(String minute) {
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("notification_type", minute);
        builder.param("language", currentLanguage);
        Bundle b = builder.getBundle();
        analytics.logEvent("notification_opened", b);
    }

    /**
     * Quiz session ended. is_exam distinguishes mock exams from
     * practice sessions.
     */
    public void logQuizCompleted(
        String quizType,
        int total,
        int correct,
        boolean isExam,
        boolean passed,
        int xp
    ) {
        ParametersBuilder b = new ParametersBuilder();
        b.param("category_id", quizType);
        // Counts and XP are widened to long before being added; a quiz of 20 questions with 17
        // correct sends 20 and 17.
        b.param("question_count", (long) total);
        b.param("correct_count", (long) correct);
        // Booleans are sent as 1 or 0 longs, so a passed practice session gives is_exam 0 and
        // passed 1.
        b.param("is_exam", isExam ? 1L : 0L);
        b.param("passed", passed ? 1L : 0L);
        b.param("xp_earned", (long) xp);
        b.param("language", currentLanguage);
        analytics.logEvent("quiz_session_completed", b.getBundle());
    }

    /** A scenario tap was checked for access; reason is why it is locked, or "free". */
    public void logAccessEvaluated(String scenarioId, String reason, boolean accessible) {
        ParametersBuilder b = new ParametersBuilder();
        b.param("scenario_id", scenarioId);
        b.param("reason", reason);
        b.param("accessible", accessible ? 1L : 0L);
        b.param("language", currentLanguage);
        analytics.logEvent("access_evaluated", b.getBundle());
    }

    public void logPaywallShown(LockReason reason, String scenarioId) {
        ParametersBuilder b = new ParametersBuilder();
        // A null reason is reported as "none"; otherwise the enum constant's name() is sent, so
        // the value follows LockReason's constant names.
        b.param("reason", reason == null ? "none" : reason.name());
        b.param("scenario_id", scenarioId);
        b.param("language", currentLanguage);
        analytics.logEvent("paywall_shown", b.getBundle());
    }

    public void logAdGateShown(String scenarioId) {
        ParametersBuilder b = new ParametersBuilder();
        b.param("scenario_id", scenarioId);
        b.param("language", currentLanguage);
        analytics.logEvent("ad_gate_shown", b.getBundle());
    }
}
