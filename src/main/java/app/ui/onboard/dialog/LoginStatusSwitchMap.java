package app.ui.onboard.dialog;

import app.common.ResourceStatus;

// Ordinal-to-case tables for switches over ResourceStatus.
public final class LoginStatusSwitchMap {
    /**
     * Ordinals not assigned stay 0 and fall to default; both tables give LOADING 1, SUCCESS 2,
     * ERROR 3.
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
