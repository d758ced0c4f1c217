/*
 * Wraps an upstream flow and, when collected, feeds each upstream value through a new
 * FlowTransform. The FlowTransform is built around the downstream collector and an index derived
 * from caseIndex. Each collect call creates its own FlowTransform, so separate collections share
 * no state here. The result of the upstream collection is passed through when it is the suspension
 * marker and replaced by Unit otherwise.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes upstream values through one of the {@link FlowTransform} variants.
 */
public final class TransformedFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * Maps to the FlowTransform index: values 0 to 8 pass unchanged, 9 becomes 10 and 10 becomes
     * 11, and every other value, negative ones included, becomes 12.
     */
    public final int caseIndex;
    /**
     * Collected once for each collect call; this class adds no buffering and keeps no state
     * between calls.
     */
    public final kotlinx.coroutines.flow.Flow upstream;

    public TransformedFlow(kotlinx.coroutines.flow.Flow $this$transform, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = $this$transform;
    }

    /**
     * Returns COROUTINE_SUSPENDED while the upstream collection is suspended and Unit once it
     * completes; exceptions from the upstream flow or from FlowTransform propagate, because
     * nothing here catches them.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        switch (caseIndex) {
            case 0:
                // The downstream collector goes into the FlowTransform, which receives each
                // upstream value; this flow never calls the collector itself.
                FlowTransform flowTransform = new FlowTransform(collector, 0);
                Object result = upstream.collect(flowTransform, completion);
                // Passing the marker up lets the caller suspend; the collection then resumes
                // through the continuation chain rather than through a new call to collect.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            case 1:
                FlowTransform flowTransform2 = new FlowTransform(collector, 1);
                Object result2 = upstream.collect(flowTransform2, completion);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;
            case 2:
                FlowTransform flowTransform3 = new FlowTransform(collector, 2);
                Object result3 = upstream.collect(flowTransform3, completion);
                if (result3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result3;
                }
                return Unit.INSTANCE;
            case 3:
                FlowTransform flowTransform4 = new FlowTransform(collector, 3);
                Object result4 = upstream.collect(flowTransform4, completion);
                if (result4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result4;
                }
                return Unit.INSTANCE;
            case 4:
                FlowTransform flowTransform5 = new FlowTransform(collector, 4);
                Object result5 = upstream.collect(flowTransform5, completion);
                if (result5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result5;
                }
                return Unit.INSTANCE;
            case 5:
                FlowTransform flowTransform6 = new FlowTransform(collector, 5);
                Object result6 = upstream.collect(flowTransform6, completion);
                if (result6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result6;
                }
                return Unit.INSTANCE;
            case 6:
                FlowTransform flowTransform7 = new FlowTransform(collector, 6);
                Object result7 = upstream.collect(flowTransform7, completion);
                if (result7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result7;
                }
                return Unit.INSTANCE;
            case 7:
                FlowTransform flowTransform8 = new FlowTransform(collector, 7);
                Object result8 = upstream.collect(flowTransform8, completion);
                if (result8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result8;
                }
                return Unit.INSTANCE;
            case 8:
                FlowTransform flowTransform9 = new FlowTransform(collector, 8);
                Object result9 = upstream.collect(flowTransform9, completion);
                if (result9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result9;
                }
                return Unit.INSTANCE;
            case 9:
                // Index 9 is skipped: case 9 builds FlowTransform with 10, so each later case
                // passes one more than its own label.
                FlowTransform flowTransform10 = new FlowTransform(collector, 10);
                Object result10 = upstream.collect(flowTransform10, completion);
                if (result10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result10;
                }
                return Unit.INSTANCE;
            case 10:
                // Case 10 passes 11, following the same shift.
                FlowTransform flowTransform11 = new FlowTransform(collector, 11);
                Object result11 = upstream.collect(flowTransform11, completion);
                if (result11 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result11;
                }
                return Unit.INSTANCE;
            default:
                // Any caseIndex above 10 or below 0 ends up here with index 12; for example,
                // caseIndex 42 and caseIndex -1 both collect through FlowTransform(collector, 12).
                FlowTransform flowTransform12 = new FlowTransform(collector, 12);
                Object result12 = upstream.collect(flowTransform12, completion);
                if (result12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result12;
                }
                return Unit.INSTANCE;
        }
    }
}
