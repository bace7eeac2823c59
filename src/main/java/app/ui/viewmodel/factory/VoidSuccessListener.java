/*
 * Stateless OnSuccessListener fixed to Void whatever TResult is, so the one raw INSTANCE can serve
 * every caller.
 */
package app.ui.viewmodel.factory;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidSuccessListener<TResult> implements OnSuccessListener<Void> {
    public static final VoidSuccessListener INSTANCE = new VoidSuccessListener();

    @Override
    public void onSuccess(Void result) {
        // Nothing to do on success.
    }
}
