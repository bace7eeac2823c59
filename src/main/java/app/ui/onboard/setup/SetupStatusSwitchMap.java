package app.ui.onboard.setup;

import app.common.ResourceStatus;

// Ordinal-to-case tables for switches over ResourceStatus.
public final class SetupStatusSwitchMap {
    /**
     * Four separate tables with identical contents: LOADING 1, SUCCESS 2, ERROR 3. Any status
     * added to ResourceStatus is absent from all of them and reads 0, landing on default.
     */
    public static final int[] $SwitchMap$app$common$ResourceStatus = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$app$common$ResourceStatus$;
    public static final int[] $SwitchMap$app$common$ResourceStatus$$;
    public static final int[] $SwitchMap$app$common$ResourceStatus$$$;

    static {
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus[ResourceStatus.ERROR.ordinal()] = 3;
        // Each later table is sized from values().length, so all four cover every current ordinal.
        $SwitchMap$app$common$ResourceStatus$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$[ResourceStatus.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$ResourceStatus$$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$$[ResourceStatus.ERROR.ordinal()] = 3;
        $SwitchMap$app$common$ResourceStatus$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$common$ResourceStatus$$$[ResourceStatus.ERROR.ordinal()] = 3;
    }
}
