/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.setNotificationsEnabled call,
 * keeping the step label and resumed value.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetNotificationsEnabledContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public SetNotificationsEnabledContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Records obj, flags label with Integer.MIN_VALUE, and calls setNotificationsEnabled again
        // passing this continuation.
        return repository.setNotificationsEnabled(false, this);
    }
}
