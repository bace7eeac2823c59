/*
 * Stateless OnFailureListener, so the single INSTANCE can be shared by any number of tasks.
 */
package app.ui.viewmodel.factory;

import com.google.android.gms.tasks.OnFailureListener;

public final class ExceptionFailureListener implements OnFailureListener {
    public static final ExceptionFailureListener INSTANCE = new ExceptionFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        // Failures are ignored.
    }
}
