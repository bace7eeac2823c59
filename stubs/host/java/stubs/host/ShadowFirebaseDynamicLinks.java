// Stand-in for Firebase Dynamic Links under Robolectric, the app's host here: Google's link service
// cannot be had, so the links are kept in the host process. Shortening a long link gives
// <its scheme and host>/<code made from it> (its preview link adds d=1, as Firebase's does), and
// getDynamicLink(intent) resolves the link that opened the app (a short link made here, a long
// link, or the deep link itself) to its deep link.
package stubs.host;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = FirebaseDynamicLinks.class, isInAndroidSdk = false)
public class ShadowFirebaseDynamicLinks {

    /** Short link -> the long link it was made from. */
    private static final Map<String, Uri> shortLinks = new ConcurrentHashMap<>();

    @Implementation
    protected static FirebaseDynamicLinks getInstance() {
        // This gives a new instance on each call, where the real one is kept per FirebaseApp.
        return new HostDynamicLinks();
    }

    static final class HostDynamicLinks extends FirebaseDynamicLinks {

        @Override
        public DynamicLink.Builder createDynamicLink() {
            return new DynamicLink.Builder(null);
        }

        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return getDynamicLink(intent.getData());
        }

        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Uri opened) {
            if (opened == null) {
                return Tasks.forResult(null);
            }
            Uri longLink = shortLinks.getOrDefault(opened.toString(), opened);
            String deepLink = longLink.getQueryParameter("link");
            return Tasks.forResult(new HostLinkData(deepLink != null ? deepLink : longLink.toString()));
        }
    }

    static final class HostLinkData extends PendingDynamicLinkData {
        HostLinkData(String deepLink) {
            super(deepLink, 0, System.currentTimeMillis(), null);
        }
    }

    /** Shortens the builder's long link (the one set, or the one built from its parameters). */
    @Implements(value = DynamicLink.Builder.class, isInAndroidSdk = false)
    public static class ShadowBuilder {

        @RealObject
        private DynamicLink.Builder builder;

        @Implementation
        protected Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = builder.buildDynamicLink().getUri();
            // Made here from the long link's hash in base 36, not by Firebase's server; a later
            // link with the same hash replaces the earlier one.
            Uri shortLink = longLink.buildUpon().encodedPath(Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36))
                    .encodedQuery(null).fragment(null).build();
            shortLinks.put(shortLink.toString(), longLink);
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }

                @Override
                public List<? extends Warning> getWarnings() {
                    return Collections.emptyList();
                }
            });
        }
    }
}
