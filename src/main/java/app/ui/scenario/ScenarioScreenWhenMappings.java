/*
 * Holds ordinal-indexed tables, filled once in the static initializer. They number ScenarioPhase
 * constants from LOADING as 1 through RECAP as 6, and MasteryLevel constants from MASTERED as 1
 * through LOCKED as 6.
 */
package app.ui.scenario;

import com.app.dttireland.data.model.MasteryLevel;
import com.app.dttireland.ui.scenario.ScenarioPhase;

public abstract class ScenarioScreenWhenMappings {
    public static final int[] $SwitchMap$com$app$dttireland$ui$scenario$ScenarioPhase;
    public static final int[] $SwitchMap$com$app$dttireland$data$model$MasteryLevel;

    static {
        // The table's length follows values(), so a constant added to the enum grows the array but
        // keeps entry 0 until a line here assigns it.
        int[] phases = new int[ScenarioPhase.values().length];
        try {
            phases[ScenarioPhase.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phases[ScenarioPhase.INTRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phases[ScenarioPhase.OBSERVING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            phases[ScenarioPhase.ACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            phases[ScenarioPhase.ACTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            phases[ScenarioPhase.RECAP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$ui$scenario$ScenarioPhase = phases;
        // Unlike ScenarioResultWhenMappings, this table also numbers UNLOCKED as 5 and LOCKED as
        // 6.
        int[] levels = new int[MasteryLevel.values().length];
        try {
            levels[MasteryLevel.MASTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[MasteryLevel.GOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[MasteryLevel.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levels[MasteryLevel.BRONZE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levels[MasteryLevel.UNLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            levels[MasteryLevel.LOCKED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$data$model$MasteryLevel = levels;
    }
}
