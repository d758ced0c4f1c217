/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.recordDailyXpBonusClaimed call.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DailyXpBonusClaimedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public DailyXpBonusClaimedContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Keeps obj in result, ORs Integer.MIN_VALUE into label (step 1 becomes -2147483647), and
        // re-enters recordDailyXpBonusClaimed with this continuation.
        return repository.recordDailyXpBonusClaimed(null, this);
    }
}
