package app.ui.onboard.businesstype;

import app.common.ResourceStatus;

// Ordinal-to-case tables for switches over ResourceStatus.
public final class BusinessTypeStatusSwitchMap {
    /**
     * Unassigned ordinals stay 0 and hit the default branch; here LOADING, SUCCESS and ERROR map
     * to 1, 2 and 3 in both tables.
     */
    public static final int[] $SwitchMap$app$common$ResourceStatus = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$app$common$ResourceStatus$;

    static {
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$ResourceStatus$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.ERROR.ordinal()] = 3;
    }
}
