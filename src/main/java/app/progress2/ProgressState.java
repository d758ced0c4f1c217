package app.progress2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import collections.CardContentLambda;
import collections.DrivingGradeCardUpdater;

public final class ProgressState {

    /**
     * Each public StateFlow is a read-only view of the mutable flow before it. Only code holding
     * the mutable field can emit.
     */
    public final MutableStateFlow mutableProgress = StateFlowKt.MutableStateFlow(CardContentLambda.INSTANCE);
    public final StateFlow progress = FlowKt.asStateFlow(mutableProgress);
    public final MutableStateFlow mutableStreak = StateFlowKt.MutableStateFlow(CardContentLambda.INSTANCE);
    public final StateFlow streak = FlowKt.asStateFlow(mutableStreak);
    public final MutableStateFlow mutableActivity = StateFlowKt.MutableStateFlow(DrivingGradeCardUpdater.INSTANCE);
    public final StateFlow activity = FlowKt.asStateFlow(mutableActivity);

}
