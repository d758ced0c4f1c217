/*
 * Kotlin coroutine continuation for a suspended FirebaseUserRepo.getQuestionStatsByIds call, with
 * fields for a list, a key, a map, an iterator and an index besides the label and resumed value.
 */
package app.data.repository;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuestionStatsByIdsContinuation extends ContinuationImpl {
    public List list;
    public String key;
    public Map map;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final FirebaseUserRepo repository;

    public QuestionStatsByIdsContinuation(FirebaseUserRepo userRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Saves obj, sets label's sign bit, then calls getQuestionStatsByIds again with this
        // continuation.
        return repository.getQuestionStatsByIds(null, this);
    }
}
