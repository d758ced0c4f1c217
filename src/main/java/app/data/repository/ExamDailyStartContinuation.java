/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.recordExamDailyStart call.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExamDailyStartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public ExamDailyStartContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Stores obj, ORs Integer.MIN_VALUE into label (step 2 becomes -2147483646), and calls
        // recordExamDailyStart again with this continuation.
        return repository.recordExamDailyStart(null, this);
    }
}
