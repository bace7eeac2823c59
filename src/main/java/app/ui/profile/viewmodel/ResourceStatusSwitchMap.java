package app.ui.profile.viewmodel;

import app.helpers.Status;

// Ordinal-to-case tables for switches over Status.
public final class ResourceStatusSwitchMap {
    /**
     * Each table maps a Status ordinal to a case number; any status left unassigned stays
     * 0, which matches no case and falls to default.
     */
    public static final int[] $SwitchMap$app$common$Status = new int[Status.values().length];
    /**
     * The four tables are independent, so SUCCESS is 1 in this first one but 2 in the second.
     */
    public static final int[] $SwitchMap$app$common$Status$;
    public static final int[] $SwitchMap$app$common$Status$$;
    public static final int[] $SwitchMap$app$common$Status$$$;

    static {
        $SwitchMap$app$common$Status[Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$common$Status[Status.ERROR.ordinal()] = 2;
        $SwitchMap$app$common$Status$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$Status$$ = new int[Status.values().length];
        // Like the first table, LOADING is left at 0 here and reaches only the default branch.
        $SwitchMap$app$common$Status$$[Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$common$Status$$[Status.ERROR.ordinal()] = 2;
        $SwitchMap$app$common$Status$$$ = new int[Status.values().length];
        $SwitchMap$app$common$Status$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$Status$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$Status$$$[Status.ERROR.ordinal()] = 3;
    }
}
