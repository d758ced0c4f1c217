/*
 * Two-argument suspend lambdas with two jobs chosen by caseIndex. Case 0 writes recoveryFlag into
 * a MutablePreferences under darkModeEnabledKey, and case 1 calls checkFailRecovery on a
 * QuizResultViewModel with it. Each constructor fixes its own case, and invoke builds a fresh
 * instance, runs invokeSuspend on it and returns Unit.
 */
package app.flow;

import com.app.dttireland.ui.quiz.QuizResultViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambdas: storing a boolean preference, or re-checking quiz fail recovery.
 */
public final class QuizResultSuspendLambda extends SuspendLambda implements Function2 {
    public final int caseIndex;
    /**
     * The boolean that case 0 writes to the preferences and case 1 passes to checkFailRecovery.
     */
    public final boolean recoveryFlag;
    /**
     * Holds the MutablePreferences in case 0, set after construction, and the view model in case
     * 1, set by the constructor.
     */
    public Object state;

    public QuizResultSuspendLambda(QuizResultViewModel viewModel, boolean recovered, Continuation completion) {
        super(2, completion);
        this.caseIndex = 1;
        this.state = viewModel;
        this.recoveryFlag = recovered;
    }

    public QuizResultSuspendLambda(boolean recoveryFlag, Continuation completion) {
        super(2, completion);
        this.caseIndex = 0;
        this.recoveryFlag = recoveryFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                QuizResultSuspendLambda prefs = new QuizResultSuspendLambda(recoveryFlag, continuation);
                prefs.state = value;
                return prefs;
            default:
                return new QuizResultSuspendLambda((QuizResultViewModel) state, recoveryFlag, continuation);
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) arg1;
                Continuation continuation1 = (Continuation) arg2;
                // Builds the instance directly instead of through create, with the same fields
                // that create would set.
                QuizResultSuspendLambda updateDarkMode = new QuizResultSuspendLambda(recoveryFlag, continuation1);
                updateDarkMode.state = prefs;
                Unit unit1 = Unit.INSTANCE;
                updateDarkMode.invokeSuspend(unit1);
                return unit1;
            default:
                // arg1 is cast to CoroutineScope, which throws ClassCastException for any other
                // type; create then ignores it.
                QuizResultSuspendLambda checkFailState = (QuizResultSuspendLambda) create((kotlinx.coroutines.CoroutineScope) arg1, (Continuation) arg2);
                Unit unitValue2 = Unit.INSTANCE;
                checkFailState.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean recoveryFlag = this.recoveryFlag;
        switch (caseIndex) {
            case 0:
                androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) state;
                // Rethrows a failed resumption before the preference is written.
                ResultKt.throwOnFailure(result);
                prefs.set(com.app.dttireland.AppRoot.darkModeEnabledKey, Boolean.valueOf(recoveryFlag));
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                ((QuizResultViewModel) state).checkFailRecovery(recoveryFlag);
                return Unit.INSTANCE;
        }
    }
}
