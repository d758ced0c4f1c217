/*
 * Builds a lookup table from DrivingGrade ordinals to switch case numbers 1 to 6, so that a switch
 * on the enum can branch on a plain int.
 */
package app.flow;

import com.app.dttireland.ui.scenario.DrivingGrade;

public abstract class DrivingGradeSwitchMap {
    public static final int[] $SwitchMap$com$app$dttireland$ui$scenario$DrivingGrade;

    static {
        // The array is sized from the enum at runtime, and any slot left unset stays 0, which
        // matches none of the case numbers.
        int[] map = new int[DrivingGrade.values().length];
        // Each entry tolerates an enum constant missing at runtime
        try {
            map[DrivingGrade.A_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrivingGrade.A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrivingGrade.B.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrivingGrade.C.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrivingGrade.DEVELOPING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrivingGrade.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry has been tried.
        $SwitchMap$com$app$dttireland$ui$scenario$DrivingGrade = map;
    }
}
