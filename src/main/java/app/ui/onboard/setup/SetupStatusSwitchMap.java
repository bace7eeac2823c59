package app.ui.onboard.setup;

import app.helpers.Status;

// Ordinal-to-case tables for switches over Status.
public final class SetupStatusSwitchMap {
    /**
     * Four separate tables with identical contents: LOADING 1, SUCCESS 2, ERROR 3. Any status
     * added to Status is absent from all of them and reads 0, landing on default.
     */
    public static final int[] $SwitchMap$app$common$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$app$common$Status$;
    public static final int[] $SwitchMap$app$common$Status$$;
    public static final int[] $SwitchMap$app$common$Status$$$;

    static {
        $SwitchMap$app$common$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status[Status.ERROR.ordinal()] = 3;
        // Each later table is sized from values().length, so all four cover every current ordinal.
        $SwitchMap$app$common$Status$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$Status$$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$Status$$$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$$$[Status.ERROR.ordinal()] = 3;
    }
}
