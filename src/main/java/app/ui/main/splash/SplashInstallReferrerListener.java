package app.ui.main.splash;

import android.os.RemoteException;

import d.y.v;

import org.app.batterydukan.ui.main.splash.SplashActivity;

/**
 * Handles the install referrer setup result. On every handled outcome the preference is refreshed,
 * so the check is not repeated.
 */
public final class SplashInstallReferrerListener implements f.b.a.a.c_2 {
    public final SplashActivity activity;
    public final f.b.a.a.a_2 referrerClient;

    public SplashInstallReferrerListener(SplashActivity splashActivity, f.b.a.a.a_2 referrerClient) {
        activity = splashActivity;
        this.referrerClient = referrerClient;
    }

    public void a() {
    }

    public void a(int responseCode) {
        if (responseCode != 0) {
            // Codes 1 and 2 also mark the check as done. Other non-zero codes leave the preference
            // as it is.
            if (responseCode == 1 || responseCode == 2) {
                activity.getPreferenceHelper().refreshReferrerInstalled();
                return;
            }
            return;
        }
        try {
            // If this call throws RemoteException, the connection is not closed, but the
            // preference is still refreshed in the catch block.
            referrerClient.a();
            activity.getPreferenceHelper().refreshReferrerInstalled();
            f.b.a.a.b_2 clientImpl = (f.b.a.a.b_2) referrerClient;
            // Close the referrer service connection
            clientImpl.a = 3;
            // The service is unbound only if the connection was bound, and the reference is then
            // cleared so it cannot be unbound twice.
            if (clientImpl.d_4 != null) {
                v.a("InstallReferrerClient", "Unbinding from service.");
                clientImpl.b.unbindService(clientImpl.d_4);
                clientImpl.d_4 = null;
            }
            clientImpl.c = null;
        } catch (RemoteException e) {
            e.printStackTrace();
            activity.getPreferenceHelper().refreshReferrerInstalled();
        }
    }
}
