/*
 * Kotlin coroutine continuation for a suspended FirebaseScenarioRepository.saveAttempt2 call, with
 * fields for a ScenarioAttempt, the step label and the last resumed value.
 */
package app.data.repository;

import com.app.dttireland.data.model.ScenarioAttempt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttemptContinuation extends ContinuationImpl {
    public ScenarioAttempt attempt;
    public int label;
    public Object result;
    public final FirebaseScenarioRepository repository;

    public AttemptContinuation(FirebaseScenarioRepository firebaseScenarioRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = firebaseScenarioRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // On resume, records obj, ORs Integer.MIN_VALUE into label and re-enters saveAttempt2 with
        // this continuation.
        return repository.saveAttempt2(null, this);
    }
}
