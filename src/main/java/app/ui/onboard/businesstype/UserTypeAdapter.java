/*
 * RecyclerView adapter that shows each UserType as a checkbox row and checks only the row at
 * selectedPosition when binding. Binding installs a UserTypeCheckedListener per row, which updates
 * selectedPosition, reports the choice to the optional listener and refreshes the list so the old
 * row unchecks.
 */
package app.ui.onboard.businesstype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.UserType;

public final class UserTypeAdapter extends RecyclerView.Adapter {
    /**
     * Optional; while null, selections are not reported.
     */
    public UserTypeSelectListener listener;
    public final Context context;

    public final List<UserType> userTypeList;
    /**
     * Index of the chosen row, written by UserTypeCheckedListener.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return this.userTypeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserTypeViewHolder vHolder = (UserTypeViewHolder) holder;
        UserType userType = this.userTypeList.get(position);
        vHolder.checkBox.setText(userType.getName());
        // The listener is cleared before setChecked so restoring a recycled row's checked state
        // does not fire the listener left from its previous binding.
        vHolder.checkBox.setOnCheckedChangeListener(null);
        vHolder.checkBox.setTag(position);
        vHolder.checkBox.setChecked(this.selectedPosition == position);
        vHolder.checkBox.setOnCheckedChangeListener(new UserTypeCheckedListener(this, vHolder, position, userType));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserTypeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_user_type_item, parent, false));
    }

    public UserTypeAdapter(List<UserType> userTypeList, Context context) {
        super();
        this.userTypeList = userTypeList;
        this.context = context;
        // No row starts checked.
        this.selectedPosition = RecyclerView.NO_POSITION;
    }
}
