/*
 * Holds two lookup tables indexed by Status ordinal, each giving LOADING 1, SUCCESS 2 and ERROR 3.
 */
package app.network.view;

import app.helpers.Status;

// Maps Status ordinals to the branch indices of switches over the status
public final class StatusSwitchMap {
    /**
     * Sized from Status.values(), so every constant has a slot; one not set in the static block
     * reads 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 3;
    }
}
