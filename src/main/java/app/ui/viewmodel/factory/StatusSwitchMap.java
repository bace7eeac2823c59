/*
 * Maps a Status ordinal to a case number: LOADING 1, SUCCESS 2, ERROR 3. Any other constant gives
 * 0.
 */
package app.ui.viewmodel.factory;

import app.helpers.Status;

public final class StatusSwitchMap {
    public static final int[] $SwitchMap$app$resource$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$resource$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$resource$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$resource$Status[Status.ERROR.ordinal()] = 3;
    }
}
