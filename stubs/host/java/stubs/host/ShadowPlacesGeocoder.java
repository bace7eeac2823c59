// Stand-in for reverse geocoding (android.location.Geocoder) under Robolectric, the app's host here:
// the geocoding service behind Geocoder is not on the host. The host names the places it knows
// (addPlace: an Address with its latitude and longitude); getFromLocation answers those within 5 km
// of the point, nearest first.
package stubs.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {

    private static final float RANGE_M = 5000;
    private static final List<Address> places = new ArrayList<>();

    public static void addPlace(Address place) {
        places.add(place);
    }

    @Implementation
    protected static boolean isPresent() {
        // Always true here, whatever service the device has.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Answers only places given to addPlace, within 5000 m.
        return places.stream().filter(p -> distance(p, latitude, longitude) <= RANGE_M)
                .sorted(Comparator.comparingDouble(p -> distance(p, latitude, longitude)))
                .limit(maxResults).collect(Collectors.toList());
    }

    private static float distance(Address place, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(place.getLatitude(), place.getLongitude(), latitude, longitude, result);
        return result[0];
    }
}
