/*
 * Compares two objects in one of two ways chosen by variant. source holds the lookup data: a
 * LinkedHashMap of question ids for variant 0 and an e8.o_2 otherwise.
 */
package app.quiz.ui;

import com.app.dttireland.data.model.Question;

import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * Variant 0 orders questions by their index in an id map, unknown ids last;
 * otherwise orders by the source's rank, ties broken by class name.
 */
public final class QuestionComparator implements Comparator {
    public final Object source;
    public final int variant;

    public QuestionComparator(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        switch (variant) {
            case 0: {
                Question question = (Question) t1;
                LinkedHashMap linkedHashMap = (LinkedHashMap) source;
                Integer num = (Integer) linkedHashMap.get(question.getId());
                // An id missing from the map gets Integer.MAX_VALUE. With a mapped to 0 and b to
                // 1, an unmapped question c gets MAX_VALUE, and two unmapped questions get equal
                // keys.
                Integer valueOf = num != null ? num.intValue() : Integer.MAX_VALUE;
                Integer num2 = (Integer) linkedHashMap.get(((Question) t2).getId());
                return q5.b_2.x(valueOf, num2 != null ? num2.intValue() : Integer.MAX_VALUE);
            }
            default: {
                e8.o_2 ranking = (e8.o_2) source;
                int e = ranking.e(t1) - ranking.e(t2);
                // When the two e values are equal, class names break the tie, so two objects of
                // the same class with the same value compare as 0.
                return e == 0 ? t1.getClass().getName().compareTo(t2.getClass().getName()) : e;
            }
        }
    }
}
