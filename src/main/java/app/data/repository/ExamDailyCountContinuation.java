/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.getExamDailyCount call, with a
 * String key, the step label and the resumed value.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExamDailyCountContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public ExamDailyCountContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Records obj, sets label's top bit, and re-enters getExamDailyCount with this
        // continuation.
        return repository.getExamDailyCount(null, this);
    }
}
