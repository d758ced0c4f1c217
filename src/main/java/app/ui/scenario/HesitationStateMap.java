/*
 * Gives switches over HesitationState a case number for each constant: DECISIVE 1, then on in the
 * listed order to NONE 6. Any other ordinal stays 0. Each store is guarded on its own, so a
 * constant missing at run time leaves just its slot at 0 while the rest still map.
 */
package app.ui.scenario;

import com.app.dttireland.data.model.HesitationState;

/** Switch table for {@link HesitationState}. */
public abstract class HesitationStateMap {
    public static final int[] $SwitchMap$com$app$dttireland$data$model$HesitationState;

    static {
        int[] ordinals = new int[HesitationState.values().length];
        try {
            ordinals[HesitationState.DECISIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HesitationState.HESITANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HesitationState.MISSED_GAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HesitationState.DANGEROUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HesitationState.CRASHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HesitationState.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$data$model$HesitationState = ordinals;
    }
}
