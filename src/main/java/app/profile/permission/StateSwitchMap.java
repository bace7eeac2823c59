package app.profile.permission;

import app.helpers.StatusX;

// Maps StatusX ordinals to the branch indices of switches over the status
public final class StateSwitchMap {
    /**
     * Each array serves one switch and is indexed by ordinal. A value of 0 means that state has no
     * case in that switch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[StatusX.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;
    public static final int[] $EnumSwitchMapping$7;

    static {
        $EnumSwitchMapping$0[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[StatusX.ERROR.ordinal()] = 3;
        // Tables 1 and 2 omit LOADING, so their switches number SUCCESS as 1 and ERROR as 2. For
        // example, LOADING.ordinal() gives 0 here and falls to the default branch.
        $EnumSwitchMapping$1 = new int[StatusX.values().length];
        $EnumSwitchMapping$1[StatusX.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$1[StatusX.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[StatusX.values().length];
        $EnumSwitchMapping$2[StatusX.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$2[StatusX.ERROR.ordinal()] = 2;
        // Tables 3 to 7 cover all three states, numbered 1 to 3.
        $EnumSwitchMapping$3 = new int[StatusX.values().length];
        $EnumSwitchMapping$3[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$3[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$3[StatusX.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$4 = new int[StatusX.values().length];
        $EnumSwitchMapping$4[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$4[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$4[StatusX.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$5 = new int[StatusX.values().length];
        $EnumSwitchMapping$5[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$5[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$5[StatusX.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$6 = new int[StatusX.values().length];
        $EnumSwitchMapping$6[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$6[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$6[StatusX.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$7 = new int[StatusX.values().length];
        $EnumSwitchMapping$7[StatusX.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$7[StatusX.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$7[StatusX.ERROR.ordinal()] = 3;
    }
}
