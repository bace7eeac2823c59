// Stand-in for the fused location provider (play-services-location) under Robolectric, the app's
// host here: Play services and the device's location are not on the host. getLastLocation() answers
// the last location the host set (setLastLocation), or null when it has none, as on a device with no
// recent fix.
package stubs.host;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class ShadowFusedLocationProviderClient {

    private static Location lastLocation;

    public static void setLastLocation(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        lastLocation = location;
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        // Gives a copy of what setLastLocation set, shared by every client, never a fix from the
        // device.
        return Tasks.forResult(lastLocation == null ? null : new Location(lastLocation));
    }
}
