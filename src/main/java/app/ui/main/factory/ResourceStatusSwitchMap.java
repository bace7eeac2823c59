/*
 * Maps each Status ordinal to a switch case number, LOADING 1, SUCCESS 2, ERROR 3; others stay 0.
 */
package app.ui.main.factory;

import app.helpers.Status;

public final class ResourceStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];

    static {
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 3;
    }
}
