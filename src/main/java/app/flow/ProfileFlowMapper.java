/*
 * Collects its upstream flow through a collector that caseIndex chooses: an ActionCollector around
 * a ProfileViewModel or a String, or a FlowTransform around a FirebaseUserRepo. Each of these
 * collectors also holds the downstream collector. The extra argument is cast to the type that its
 * case expects.
 */
package app.flow;

import com.app.dttireland.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes upstream values through a collector built around an extra argument.
 */
public final class ProfileFlowMapper implements kotlinx.coroutines.flow.Flow {
    public final int caseIndex;

    /**
     * Its type must match caseIndex: ProfileViewModel for 0, FirebaseUserRepo for 1 and String
     * otherwise, or the cast in collect throws ClassCastException.
     */
    public final Object extra;

    public final kotlinx.coroutines.flow.Flow upstream;
    public ProfileFlowMapper(kotlinx.coroutines.flow.Flow upstream, Object $this$map$iv, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
        this.extra = $this$map$iv;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                ActionCollector mapOperator = new ActionCollector(0, collector, (ProfileViewModel) extra);
                Object mapResult = upstream.collect(mapOperator, continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so that the caller suspends too; any
                // other completion becomes Unit.
                if (mapResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return mapResult;
                }
                return Unit.INSTANCE;
            case 1:
                FlowTransform flowTransform = new FlowTransform(collector, (app.data.repository.FirebaseUserRepo) extra);
                Object transformResult = upstream.collect(flowTransform, continuation);
                if (transformResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return transformResult;
                }
                return Unit.INSTANCE;
            default:
                // Any index other than 0 or 1 lands here and uses ActionCollector variant 4.
                ActionCollector mapOperator2 = new ActionCollector(4, collector, (String) extra);
                Object mapped = upstream.collect(mapOperator2, continuation);
                if (mapped != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return mapped;
        }
    }
}
