/*
 * Forwards a user row's checkbox changes to SelectUserAdapter's listener, passing
 * response.getUser(), the same NetworkUserResponse type the adapter's selected list is checked
 * against.
 */
package app.feed.holders;

import android.widget.CompoundButton;

import org.app.batterydukan.ui.model.FollowResponse;

public final class SelectUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectUserAdapter adapter;
    public final FollowResponse response;


    public SelectUserCheckListener(SelectUserAdapter adapter, FollowResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            // The listener is read at each change, so one set later still applies; with none set,
            // the tick or untick is dropped.
            SelectUserListener listener = adapter.listener;
            if(listener != null){
                listener.onUserSelected(response.getUser());
            }
        }
        else {
            SelectUserListener listener = adapter.listener;
            if(listener != null){
                listener.onUserDeselected(response.getUser());
            }
        }
    }
}
