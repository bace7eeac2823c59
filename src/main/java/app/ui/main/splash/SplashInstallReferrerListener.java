/*
 * Receives the result of connecting to the install referrer service for the splash screen and
 * records in preferences that the referrer check has run. On a successful connection it reads the
 * referrer, marks the check and closes the connection; an unavailable service, an unsupported
 * feature or a remote failure also mark it.
 */
package app.ui.main.splash;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;

import org.app.batterydukan.ui.main.splash.SplashActivity;

public final class SplashInstallReferrerListener implements InstallReferrerStateListener {
    public final SplashActivity activity;
    public final InstallReferrerClient referrerClient;

    public SplashInstallReferrerListener(SplashActivity splashActivity, InstallReferrerClient referrerClient) {
        activity = splashActivity;
        this.referrerClient = referrerClient;
    }

    public void onInstallReferrerServiceDisconnected() {
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != InstallReferrerResponse.OK) {
            // An unavailable service or a missing feature also marks the check as done. Other
            // codes leave the preference as it is.
            if (responseCode == InstallReferrerResponse.SERVICE_UNAVAILABLE
                    || responseCode == InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                activity.getPreferenceHelper().refreshReferrerInstalled();
                return;
            }
            return;
        }
        try {
            // The returned referrer details are not kept; the call only has to succeed before the
            // preference is refreshed.
            referrerClient.getInstallReferrer();
            activity.getPreferenceHelper().refreshReferrerInstalled();
            // Close the referrer service connection
            referrerClient.endConnection();
        } catch (RemoteException e) {
            // A remote failure still marks the check as done.
            e.printStackTrace();
            activity.getPreferenceHelper().refreshReferrerInstalled();
        }
    }
}
