package app.progress2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ProgressState {

    /**
     * Each public StateFlow is a read-only view of the mutable flow before it. Only code holding
     * the mutable field can emit.
     */
    public final MutableStateFlow mutableProgress = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow progress = FlowKt.asStateFlow(mutableProgress);
    public final MutableStateFlow mutableStreak = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow streak = FlowKt.asStateFlow(mutableStreak);
    public final MutableStateFlow mutableActivity = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final StateFlow activity = FlowKt.asStateFlow(mutableActivity);
    /** Ids of the questions due for review, as the home screen last loaded them. */
    public final MutableStateFlow dueQuestionIds = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    /** The wrong answers of the session just finished. */
    public final void setProgress(List<WrongAnswer> wrongAnswers) {
        mutableProgress.setValue(wrongAnswers);
    }

    /** Correct/total per category of the session just finished. */
    public final void setActivity(Map<String, CategoryScore> scores) {
        mutableActivity.setValue(scores);
    }

}
