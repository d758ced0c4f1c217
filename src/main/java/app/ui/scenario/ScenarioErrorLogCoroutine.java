/*
 * Packs three unrelated suspend blocks into one SuspendLambda subclass. Mode 0 stamps an
 * ad-granted-until time into DataStore preferences. Mode 1 reports whether a DataStoreState has
 * finished loading. Mode 2 logs a remote-config fetch error string. invoke builds a fresh instance
 * through create, stores its argument in value and runs invokeSuspend on it at once; none of the
 * blocks ever suspends.
 */
package app.ui.scenario;

import com.app.dttireland.ui.scenario.ScenarioMapViewModel;

import app.fileevents.DataStoreState;
import app.fileevents.NotLoadedState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import support.LogHelper;

/** Three suspend blocks sharing one class; {@link #mode} selects which one runs. */
public final class ScenarioErrorLogCoroutine extends SuspendLambda
implements Function2 {
    public Object value;
    public final int mode;

    public ScenarioErrorLogCoroutine(int arity, int mode, Continuation completion) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call returns a new instance with this mode and the given argument, so the instance
        // being invoked keeps no per-call state. Any mode other than 0 or 1 produces a mode-2
        // instance.
        switch (this.mode) {
            case 0: {
                ScenarioErrorLogCoroutine coroutine = new ScenarioErrorLogCoroutine(2, 0, completion);
                coroutine.value = value;
                return coroutine;
            }
            case 1: {
                ScenarioErrorLogCoroutine coroutine = new ScenarioErrorLogCoroutine(2, 1, completion);
                coroutine.value = value;
                return coroutine;
            }
            default: {
                ScenarioErrorLogCoroutine coroutine = new ScenarioErrorLogCoroutine(2, 2, completion);
                coroutine.value = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        switch (this.mode) {
            case 0: {
                // Modes 0 and 2 discard the block's result and return Unit; only mode 1 hands
                // invokeSuspend's Boolean back to the caller.
                ScenarioErrorLogCoroutine coroutine = (ScenarioErrorLogCoroutine) this.create((MutablePreferences) argument, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((ScenarioErrorLogCoroutine) this.create((DataStoreState) argument, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: {
                ScenarioErrorLogCoroutine coroutine = (ScenarioErrorLogCoroutine) this.create((String) argument, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                MutablePreferences preferences = (MutablePreferences) this.value;
                // throwOnFailure rethrows if the result passed in carries an exception; on this
                // direct call it is Unit.
                ResultKt.throwOnFailure(result);
                Preferences.Key key = ScenarioMapViewModel.KEY_AD_GRANTED_UNTIL;
                // Grant lasts one day from now.
                long grantedUntil = System.currentTimeMillis() + 86400000L;
                // Example: at clock 1,000,000 ms the stored value is 87,400,000 ms. It is an
                // absolute wall-clock time, not a duration.
                preferences.set(key, Long.valueOf(grantedUntil));
                return unit;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                // The result is true for every DataStoreState except NotLoadedState, so any other
                // subtype counts as loaded.
                return !((DataStoreState) this.value instanceof NotLoadedState);
            default:
                ResultKt.throwOnFailure(result);
                LogHelper.logError("Error failed to fetch the remote configs: ", (String) this.value, "FirebaseSessions");
                return unit;
        }
    }
}
