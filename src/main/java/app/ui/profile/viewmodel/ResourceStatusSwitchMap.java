package app.ui.profile.viewmodel;

import app.common.ResourceStatus;

// Ordinal-to-case tables for switches over ResourceStatus.
public final class ResourceStatusSwitchMap {
    /**
     * Each table maps a ResourceStatus ordinal to a case number; any status left unassigned stays
     * 0, which matches no case and falls to default.
     */
    public static final int[] $SwitchMap$app$common$ResourceStatus = new int[ResourceStatus.values().length];
    /**
     * The four tables are independent, so SUCCESS is 1 in this first one but 2 in the second.
     */
    public static final int[] $SwitchMap$app$common$ResourceStatus$;
    public static final int[] $SwitchMap$app$common$ResourceStatus$$;
    public static final int[] $SwitchMap$app$common$ResourceStatus$$$;

    static {
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$ResourceStatus$$ = new int[ResourceStatus.values().length];
        // Like the first table, LOADING is left at 0 here and reaches only the default branch.
        $SwitchMap$app$common$ResourceStatus$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.ERROR.ordinal()] = 3;
    }
}
