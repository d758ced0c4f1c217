/*
 * Maps DrivingGrade, MasteryLevel and ScenarioType constants to fixed case numbers through
 * ordinal-indexed int arrays built once when the class loads. Grades run from A_PLUS as 1 down to
 * NONE as 6. Scenario types use the same 1 to 6 numbering as ScenarioCanvasWhenMappings.
 */
package app.ui.scenario;

import com.app.dttireland.data.model.MasteryLevel;
import com.app.dttireland.data.model.ScenarioType;
import com.app.dttireland.ui.scenario.DrivingGrade;

public abstract class ScenarioResultWhenMappings {
    public static final int[] $SwitchMap$com$app$dttireland$ui$scenario$DrivingGrade;
    public static final int[] $SwitchMap$com$app$dttireland$data$model$MasteryLevel;
    public static final int[] $SwitchMap$com$app$dttireland$data$model$ScenarioType;

    static {
        // A slot is written only if its constant resolves; a missing one throws NoSuchFieldError,
        // which is ignored, leaving the slot at 0.
        int[] grades = new int[DrivingGrade.values().length];
        try {
            grades[DrivingGrade.A_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            grades[DrivingGrade.A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            grades[DrivingGrade.B.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            grades[DrivingGrade.C.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            grades[DrivingGrade.DEVELOPING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            grades[DrivingGrade.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$ui$scenario$DrivingGrade = grades;
        // Only MASTERED, GOLD, SILVER and BRONZE are numbered, 1 to 4; any other MasteryLevel
        // stays 0 in this table.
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
        $SwitchMap$com$app$dttireland$data$model$MasteryLevel = levels;
        // The number stored depends on the listing here, not on the ordinal, so NARROW_ROAD's
        // index holds 6 wherever it sits in the enum.
        int[] types = new int[ScenarioType.values().length];
        try {
            types[ScenarioType.T_JUNCTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[ScenarioType.PEDESTRIAN_CROSSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            types[ScenarioType.STRAIGHT_ROAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            types[ScenarioType.SPEED_ZONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            types[ScenarioType.ROUNDABOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            types[ScenarioType.NARROW_ROAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$data$model$ScenarioType = types;
    }
}
