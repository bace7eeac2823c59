/*
 * Holds eight lookup tables indexed by Status ordinal. Six of them give LOADING 1, SUCCESS 2 and
 * ERROR 3, while $EnumSwitchMapping$1 and $EnumSwitchMapping$2 give SUCCESS 1 and ERROR 2 and
 * leave LOADING at 0.
 */
package app.profile.permission;

import app.helpers.Status;

// Maps Status ordinals to the branch indices of switches over the status
public final class StateSwitchMap {
    /**
     * Only this table is sized at its declaration; the other seven are created in the static
     * block, each from Status.values().length, before being filled.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;
    public static final int[] $EnumSwitchMapping$7;

    static {
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 3;
        // LOADING is left unset here, so it reads 0, Java's default for int arrays, and matches no
        // numbered branch of a switch using this table.
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 2;
        // Same shape as the table above, so a LOADING status reads 0.
        $EnumSwitchMapping$2 = new int[Status.values().length];
        $EnumSwitchMapping$2[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$2[Status.ERROR.ordinal()] = 2;
        // From here on the tables match $EnumSwitchMapping$0, with SUCCESS at 2 rather than 1.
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
        $EnumSwitchMapping$6 = new int[Status.values().length];
        $EnumSwitchMapping$6[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$6[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$6[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$7 = new int[Status.values().length];
        $EnumSwitchMapping$7[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$7[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$7[Status.ERROR.ordinal()] = 3;
    }
}
