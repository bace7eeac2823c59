/*
 * Runnable that leaves the splash screen for the next screen chosen by the stored user id:
 * onboarding when it is absent or empty, home otherwise. It then finishes the splash activity.
 */
package app.ui.main.splash;

import android.content.Intent;

import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.app.batterydukan.ui.main.splash.SplashActivity;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashNavigationTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        CharSequence userId = splashActivity.getPreferenceHelper().getUserId();
        // A null or zero-length id sends the user to MainActivity; any other id, even one of only
        // spaces, goes to HomeActivity.
        if (userId == null || userId.length() == 0) {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            // The back stack is cleared, so Back cannot return to the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splashActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(splashActivity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splashActivity.startActivity(intent);
        }
        // Finishing comes after either start, so the splash activity is removed whichever branch
        // ran.
        splashActivity.finish();
    }
}
