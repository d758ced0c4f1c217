/*
 * Pairs a question with the option id the user picked for it. Equality uses both fields, so the
 * same pick on the same question is one value.
 */
package app.progress2;

import com.app.dttireland.data.model.Question;

public final class WrongAnswer {

    public final Question question;

    public final String selectedOptionId;

    public WrongAnswer(Question question, String selectedOptionId) { this.question = question; this.selectedOptionId = selectedOptionId; }

    @Override
    public final String toString() { return "WrongAnswer(question=" + question + ", selectedOptionId=" + selectedOptionId + ")"; }
    /**
     * Both fields are dereferenced here and in equals, so neither may be null.
     */
    @Override
    public final int hashCode() { return selectedOptionId.hashCode() + question.hashCode() * 31; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WrongAnswer)) return false;
        return question.equals(((WrongAnswer)other).question) && selectedOptionId.equals(((WrongAnswer)other).selectedOptionId);
    }
}
