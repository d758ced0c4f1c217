/*
 * One SuspendLambda class serves five coroutine bodies selected by tag. Tag 0 computes quiz
 * statistics from user progress, 1 launches a billing flow, 2 writes onboarding and consent flags
 * into preferences, 3 calls one of two callbacks according to a forgot-password state, and 4
 * stores a Long under a given preferences key. create copies the captured objects into a fresh
 * instance for the same tag, and for tags 2 and 4 it also stores the call's argument in owner.
 * invoke builds that instance and runs invokeSuspend once with Unit.
 */
package app.quiz.ui;

import android.app.Activity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.auth.coroutines.ForgotPasswordUiState;
import app.billing.BillingManager;
import app.progress2.ActivityStats;

import com.android.billingclient.api.BillingFlowParams;
import com.app.dttireland.AppRoot;
import com.app.dttireland.data.model.UserProgress;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuizSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int tag;
    /**
     * Filled by the five-argument constructor for tags 0, 1 and 3; for tags 2 and 4, create sets
     * it to the MutablePreferences the lambda is invoked with.
     */
    public Object owner;
    public final Object first;
    public final Object second;

    /**
     * Leaves owner null; used for tags 2 and 4, whose owner comes from the invocation argument.
     */
    public QuizSuspendLambda(Object first, Object second, kotlin.coroutines.Continuation continuation, int tag) {
        super(2, continuation);
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    public QuizSuspendLambda(Object owner, Object first, Object second, kotlin.coroutines.Continuation continuation, int tag) {
        super(2, continuation);
        this.tag = tag;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance for the same tag, casting the captured objects to their expected
        // types; a wrong type here throws ClassCastException.
        switch (this.tag) {
            case 0:
                return new QuizSuspendLambda((UserProgress) this.owner, (List) this.first, (LinkedHashMap) this.second, continuation, 0);
            case 1:
                return new QuizSuspendLambda((BillingManager) this.owner, (Activity) this.first, (BillingFlowParams) this.second, continuation, 1);
            case 2: {
                QuizSuspendLambda lambda = new QuizSuspendLambda((MutableState) this.first, (MutableState) this.second, continuation, 2);
                lambda.owner = value;
                return lambda;
            }
            case 3:
                return new QuizSuspendLambda((kotlin.jvm.functions.Function0) this.owner, (kotlin.jvm.functions.Function0) this.first, (State) this.second, continuation, 3);
            default: {
                QuizSuspendLambda lambda = new QuizSuspendLambda((androidx.datastore.preferences.core.Preferences.Key) this.first, (Long) this.second, continuation, 4);
                lambda.owner = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.tag) {
            case 0:
                // Tags 0 and 1 return what invokeSuspend returns: the statistics Triple or the
                // billing result.
                return ((QuizSuspendLambda) this.create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                return ((QuizSuspendLambda) this.create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            // Tags 2, 3 and 4 run the body and return Unit whatever invokeSuspend gives back.
            case 2: {
                QuizSuspendLambda lambda = (QuizSuspendLambda) this.create((androidx.datastore.preferences.core.MutablePreferences) value, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                QuizSuspendLambda lambda = (QuizSuspendLambda) this.create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                QuizSuspendLambda lambda = (QuizSuspendLambda) this.create((androidx.datastore.preferences.core.MutablePreferences) value, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.tag) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(result);
                // correctIds is built by q8.r_2 helpers from the first captured list and the
                // user's correct question ids.
                List<String> correctQuestionIds = ((UserProgress) this.owner).getCorrectQuestionIds();
                List correctIds = q8.r_2.G0(q8.r_2.K0(q8.r_2.t0((List) this.first, correctQuestionIds)));
                LinkedHashMap questionCounts = (LinkedHashMap) this.second;
                // Every category gets a percentage, including those with a count of 0, in
                // questionCounts order; the initial capacity comes from q8.f0.O applied to the
                // number of categories.
                Map percentByCategory = new LinkedHashMap<>(q8.f0.O(questionCounts.size()));
                for (Map.Entry entry : (Set<Map.Entry>) questionCounts.entrySet()) {
                    Object key = entry.getKey();
                    String category = (String) entry.getKey();
                    int count = ((Number) entry.getValue()).intValue();
                    percentByCategory.put(key, ActivityStats.categoryPercent(count, category, correctIds));
                }
                // Categories whose count is not positive are dropped, so they add nothing to the
                // weighted average below.
                LinkedHashMap nonEmptyCategories = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) questionCounts.entrySet()) {
                    if (((Number) entry.getValue()).intValue() > 0) {
                        nonEmptyCategories.put(entry.getKey(), entry.getValue());
                    }
                }
                boolean empty = nonEmptyCategories.isEmpty();
                int overallPercent = 0;
                if (!empty) {
                    Iterable counts = (Iterable) nonEmptyCategories.values();
                    int totalQuestions = 0;
                    for (Number number : (Iterable<Number>) counts) {
                        totalQuestions += number.intValue();
                    }
                    // Worked example: category A with 10 questions at 80 and B with 30 at 40 give
                    // a weightedSum of 800 + 1200 = 2000 over 40 questions, which is 50.
                    if (totalQuestions != 0) {
                        // Average of the category percentages weighted by question count, clamped to 0..100
                        int weightedSum = 0;
                        for (Map.Entry entry : (Set<Map.Entry>) nonEmptyCategories.entrySet()) {
                            String category = (String) entry.getKey();
                            int count = ((Number) entry.getValue()).intValue();
                            weightedSum += ActivityStats.categoryPercent(count, category, correctIds) * count;
                        }
                        // The int cast cuts the float quotient toward zero, so 2000 over 30 gives
                        // 66, not 67.
                        overallPercent = kotlin.ranges.RangesKt.coerceIn((int) ((float) weightedSum / totalQuestions), 0, 100);
                    }
                }
                // The result holds the correct ids, then the per-category percentages, then the
                // overall percent, which stays 0 when no category has questions.
                return new kotlin.Triple(correctIds, percentByCategory, Integer.valueOf(overallPercent));
            }
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                // Starts the Play Billing purchase flow with the stored Activity and params and
                // returns the BillingResult from launchBillingFlow.
                return ((BillingManager) this.owner).billingClient.launchBillingFlow((Activity) this.first, (BillingFlowParams) this.second);
            case 2: {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.owner;
                kotlin.ResultKt.throwOnFailure(result);
                // Onboarding is marked complete, then the current values of the two MutableState
                // flags are copied into the notification and analytics consent keys.
                preferences.set(AppRoot.onboardingCompleteKey, Boolean.TRUE);
                androidx.datastore.preferences.core.Preferences.Key notificationsKey = AppRoot.notificationsConsentKey;
                Boolean notificationsConsent = (Boolean) ((MutableState) this.first).getValue();
                preferences.set(notificationsKey, notificationsConsent);
                androidx.datastore.preferences.core.Preferences.Key analyticsKey = AppRoot.analyticsConsentKey;
                Boolean analyticsConsent = (Boolean) ((MutableState) this.second).getValue();
                preferences.set(analyticsKey, analyticsConsent);
                return unit;
            }
            case 3: {
                kotlin.ResultKt.throwOnFailure(result);
                State state = (State) this.second;
                // Only a successful state triggers a callback: if verified, the owner callback
                // runs; if unverified, the first one runs; an unsuccessful state runs neither.
                if (((ForgotPasswordUiState) state.getValue()).isSuccess && ((ForgotPasswordUiState) state.getValue()).isVerified) {
                    ((kotlin.jvm.functions.Function0) this.owner).invoke();
                } else if (((ForgotPasswordUiState) state.getValue()).isSuccess && !((ForgotPasswordUiState) state.getValue()).isVerified) {
                    ((kotlin.jvm.functions.Function0) this.first).invoke();
                }
                return unit;
            }
            default:
                // Tag 4, and any other tag, writes the captured Long under the captured key in the
                // preferences.
                kotlin.ResultKt.throwOnFailure(result);
                ((androidx.datastore.preferences.core.MutablePreferences) this.owner).set((androidx.datastore.preferences.core.Preferences.Key) this.first, (Long) this.second);
                return unit;
        }
    }
}
