/*
 * Turns a Status into a switch case number (LOADING 1, SUCCESS 2, ERROR 3); other constants stay
 * 0.
 */
package app.pincode.adapter;

import app.helpers.Status;

public final class ProductStatusSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[Status.values().length];

    static {
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 3;
    }
}
