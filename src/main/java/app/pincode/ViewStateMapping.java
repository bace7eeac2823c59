/*
 * Holds lookup tables that turn each Status value into a small case number, indexed by the value's
 * ordinal. Every table is sized by Status.values().length and filled once in the static
 * initializer, so all tables are ready before any code reads them. Most tables map LOADING to 1,
 * SUCCESS to 2 and ERROR to 3; one table maps only SUCCESS. Any Status constant not set in a table
 * reads as 0, the default for a new int array.
 */
package app.pincode;

import app.helpers.Status;

// Switch tables mapping Status values to case indices
public final class ViewStateMapping {
    /**
     * Sized and created at its declaration, unlike the other tables, which are created in the
     * static initializer just before they are filled.
     */
    public static final int[] $SwitchMap$app$shop$core$util$Status = new int[Status.values().length];
    /**
     * Blank final field; the static initializer assigns it exactly once, as Java requires for a
     * static final without an initializer.
     */
    public static final int[] $SwitchMap$app$shop$core$util$Status$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$$$$$;
    public static final int[] $SwitchMap$app$shop$core$util$Status$$$$$$$$$$;

    static {
        // Lookup is table[status.ordinal()], so a reader of this table gets 2 for SUCCESS and 3
        // for ERROR.
        $SwitchMap$app$shop$core$util$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status[Status.ERROR.ordinal()] = 3;
        // Each later table is created right before its own entries are stored, so no entry is
        // written into a null array.
        $SwitchMap$app$shop$core$util$Status$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$$$ = new int[Status.values().length];
        // This table sets only SUCCESS, to 1; LOADING and ERROR keep 0, so a reader of it can tell
        // only SUCCESS apart from the rest.
        $SwitchMap$app$shop$core$util$Status$$$$$[Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$[Status.ERROR.ordinal()] = 3;
        // A Status constant other than LOADING, SUCCESS and ERROR is not listed in any table and
        // reads 0 from all of them.
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$shop$core$util$Status$$$$$$$$$$[Status.ERROR.ordinal()] = 3;
    }
}
