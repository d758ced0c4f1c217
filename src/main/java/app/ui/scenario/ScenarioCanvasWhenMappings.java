/*
 * Builds lookup tables that turn ScenarioType, ActorType and UserActionType constants into small
 * case numbers, indexed by each constant's ordinal. Each array is sized to its enum's current
 * constant count and filled once in the static initializer.
 */
package app.ui.scenario;

import com.app.dttireland.data.model.ActorType;
import com.app.dttireland.data.model.ScenarioType;
import com.app.dttireland.data.model.UserActionType;

public abstract class ScenarioCanvasWhenMappings {
    public static final int[] $SwitchMap$com$app$dttireland$data$model$ScenarioType;
    public static final int[] $SwitchMap$com$app$dttireland$data$model$ActorType;
    public static final int[] $SwitchMap$com$app$dttireland$data$model$UserActionType;

    static {
        // Entries left unset stay 0, so a constant not listed here has no numbered case; for
        // example, ROUNDABOUT's index holds 5.
        int[] types = new int[ScenarioType.values().length];
        // NoSuchFieldError is swallowed, so a constant missing from the enum at run time leaves
        // its entry at 0 instead of failing class initialisation.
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
        // CAR through MOTORCYCLE are numbered 1 to 4 in listing order, independent of their
        // ordinals.
        int[] actors = new int[ActorType.values().length];
        try {
            actors[ActorType.CAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actors[ActorType.PEDESTRIAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actors[ActorType.CYCLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actors[ActorType.MOTORCYCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$data$model$ActorType = actors;
        // Only MERGE and OVERTAKE get numbers; every other UserActionType stays 0.
        int[] actions = new int[UserActionType.values().length];
        try {
            actions[UserActionType.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserActionType.OVERTAKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$dttireland$data$model$UserActionType = actions;
    }
}
