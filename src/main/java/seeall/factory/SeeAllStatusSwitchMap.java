/*
 * Turns a Status into a switch case number (LOADING 1, SUCCESS 2, ERROR 3); other constants stay
 * 0.
 */
package seeall.factory;

import app.helpers.Status;

public final class SeeAllStatusSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$1 = new int[Status.values().length];

    static {
        $EnumSwitchMapping$1[Status.LOADING.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 2;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 3;
    }
}
