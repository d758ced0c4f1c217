/*
 * A two-argument suspend lambda that writes a premium flag and a tier string into a Preferences
 * receiver. create makes a fresh copy bound to that receiver, and invoke runs the copy at once.
 */
package app.billing;

import kotlin.jvm.functions.Function2;

import preferences.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SavePreferenceAction extends SuspendLambda implements Function2 {
    public final boolean $enabled;
    public final String $value;
    public Object receiver;

    public SavePreferenceAction(boolean z, String str, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SavePreferenceAction savePreferenceAction = new SavePreferenceAction(this.$enabled, this.$value, continuation);
        // The receiver is stored on the new copy, not on this instance, so each call writes
        // through its own Preferences.
        savePreferenceAction.receiver = obj;
        return savePreferenceAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the copy with Unit as the resume value. The body has no suspension point, so the
        // call returns Unit directly.
        return ((SavePreferenceAction) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preferences preferences = (Preferences) this.receiver;
        // Rethrows if resumed with a failure result, before either preference is written.
        ResultKt.throwOnFailure(obj);
        preferences.set(EntitlementManager.isPremiumKey, this.$enabled);
        preferences.set(EntitlementManager.tierKey, this.$value);
        return Unit.INSTANCE;
    }
}
