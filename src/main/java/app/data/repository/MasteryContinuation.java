/*
 * Kotlin coroutine continuation for a suspended FirebaseScenarioRepository.saveMastery2 call, with
 * fields for a ScenarioMastery, the step label and the last resumed value.
 */
package app.data.repository;

import com.app.dttireland.data.model.ScenarioMastery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MasteryContinuation extends ContinuationImpl {
    public ScenarioMastery mastery;
    public int label;
    public Object result;
    public final FirebaseScenarioRepository repository;

    public MasteryContinuation(FirebaseScenarioRepository firebaseScenarioRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = firebaseScenarioRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // On resume, keeps obj, sets label's top bit, and calls saveMastery2 again passing this
        // continuation.
        return repository.saveMastery2(null, this);
    }
}
