/*
 * Four identical tables that turn a Status into a switch case number (LOADING 1, SUCCESS 2, ERROR
 * 3), letting a switch on plain ints branch on a Status.
 */
package app.follow;

import app.helpers.Status;

public final class StatusSwitchMap {
    /**
     * Each array has one slot per Status constant, indexed by ordinal, so a lookup is
     * table[status.ordinal()]. Constants not set below keep 0 and reach the default branch.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final /* synthetic */ int[] $EnumSwitchMapping$1;
    public static final /* synthetic */ int[] $EnumSwitchMapping$2;
    public static final /* synthetic */ int[] $EnumSwitchMapping$3;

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
    }
}
