/*
 * Kotlin coroutine continuation for a suspended FirebaseScenarioRepository.getMastery2 call,
 * holding a String key, the step label and the resumed value.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetMasteryContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public Object result;
    public final FirebaseScenarioRepository repository;

    public GetMasteryContinuation(FirebaseScenarioRepository firebaseScenarioRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = firebaseScenarioRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Records obj, sets label's sign bit, and calls getMastery2 again with this object as the
        // continuation.
        return repository.getMastery2(null, this);
    }
}
