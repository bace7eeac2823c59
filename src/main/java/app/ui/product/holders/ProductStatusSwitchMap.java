/*
 * Holds two identical tables mapping a Status constant's ordinal to a case number: LOADING 1,
 * SUCCESS 2, ERROR 3. Both are sized by Status.values(), so any other constant maps to 0.
 */
package app.ui.product.holders;

import app.helpers.Status;

public final class ProductStatusSwitchMap {
    public static final int[] $SwitchMap$app$resource$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$app$resource$Status$;

    static {
        $SwitchMap$app$resource$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$resource$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$resource$Status[Status.ERROR.ordinal()] = 3;
        // The second table has no initializer, so it is created and filled here, after the first.
        $SwitchMap$app$resource$Status$ = new int[Status.values().length];
        $SwitchMap$app$resource$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$resource$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$resource$Status$[Status.ERROR.ordinal()] = 3;
    }
}
