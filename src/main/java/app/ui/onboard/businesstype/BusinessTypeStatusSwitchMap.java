/*
 * Two tables with identical contents map each Status ordinal to a switch case number: LOADING 1,
 * SUCCESS 2, ERROR 3.
 */
package app.ui.onboard.businesstype;

import app.helpers.Status;

// Ordinal-to-case tables for switches over Status.
public final class BusinessTypeStatusSwitchMap {
    public static final int[] $SwitchMap$app$common$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$app$common$Status$;

    static {
        $SwitchMap$app$common$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status[Status.ERROR.ordinal()] = 3;
        // A status not assigned here reads 0 from the freshly zeroed array, which matches no case
        // and falls to default.
        $SwitchMap$app$common$Status$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$[Status.ERROR.ordinal()] = 3;
    }
}
