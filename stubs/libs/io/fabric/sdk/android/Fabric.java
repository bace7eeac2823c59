// Stand-in for Fabric (not served by any registry here): crash reporting is off, so with() starts
// no kit and only lets the app start as before.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
