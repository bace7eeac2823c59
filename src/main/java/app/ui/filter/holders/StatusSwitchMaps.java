/*
 * Lookup tables for switch statements over Status: each array is indexed by a constant's ordinal
 * and holds a case number, LOADING 1, SUCCESS 2, ERROR 3. All six arrays are filled the same way.
 * Each is sized by Status.values().length, so any other constant keeps 0 and matches no case.
 */
package app.ui.filter.holders;

import app.helpers.Status;

public final class StatusSwitchMaps {
    /**
     * Only this first array is sized in its declaration; the other five are created in the static
     * block just before their entries are written.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[Status.values().length];
        $EnumSwitchMapping$2[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$2[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$2[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[Status.values().length];
        $EnumSwitchMapping$3[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$3[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$3[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$4 = new int[Status.values().length];
        $EnumSwitchMapping$4[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$4[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$4[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$5 = new int[Status.values().length];
        $EnumSwitchMapping$5[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$5[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$5[Status.ERROR.ordinal()] = 3;
    }
}
