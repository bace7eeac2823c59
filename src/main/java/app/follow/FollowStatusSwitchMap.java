/*
 * Tables that turn a Status into a case number (LOADING 1, SUCCESS 2, ERROR 3) so a switch on
 * plain ints can branch on it; all three tables hold the same values.
 */
package app.follow;

import app.helpers.Status;

public final class FollowStatusSwitchMap {
    /**
     * Sized to every Status constant, so any constant other than the three set below keeps 0 and
     * falls to a switch's default branch.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$1 = new int[Status.values().length];
    public static final /* synthetic */ int[] $EnumSwitchMapping$2;
    public static final /* synthetic */ int[] $EnumSwitchMapping$3;

    static {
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
