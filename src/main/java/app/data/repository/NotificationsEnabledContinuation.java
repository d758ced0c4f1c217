/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.getNotificationsEnabled call.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationsEnabledContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public NotificationsEnabledContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Stores obj, ORs Integer.MIN_VALUE into label (step 1 becomes -2147483647), and re-enters
        // getNotificationsEnabled with this continuation.
        return repository.getNotificationsEnabled(this);
    }
}
