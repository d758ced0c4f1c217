/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.getDueQuestionStats call,
 * carrying an int index alongside the step label and resumed value.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DueQuestionStatsContinuation extends ContinuationImpl {
    public int index;
    public int label;
    public Object result;
    public final FirebaseUserRepo repository;

    public DueQuestionStatsContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Records obj, sets the sign bit of label, and calls getDueQuestionStats again passing
        // this continuation.
        return repository.getDueQuestionStats(null, 0, this);
    }
}
