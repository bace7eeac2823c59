/*
 * Per-row checkbox handler that the adapter creates during binding; it records the row's UserType
 * as selected or not and, on check, makes this row the adapter's selection.
 */
package app.ui.onboard.businesstype;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.ui.model.UserType;

public final class UserTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UserTypeAdapter adapter;
    public final UserTypeViewHolder holder;
    public final int position;
    public final UserType userType;

    @Override
    public final void onCheckedChanged(CompoundButton checkView, boolean isChecked) {
        if (isChecked) {
            this.holder.checkBox.setChecked(true);
            this.adapter.selectedPosition = this.position;
            this.userType.setSelected(true);
            UserTypeSelectListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onUserTypeSelected(this.userType);
            }

            // Rebinding every row unchecks the previously selected one, since binding checks only
            // the row matching selectedPosition; clearing the listener during binding keeps this
            // from looping.
            this.adapter.notifyDataSetChanged();
        } else {
            // Unchecking only clears this UserType's flag; selectedPosition keeps its old value.
            this.holder.checkBox.setChecked(false);
            this.userType.setSelected(false);
        }

        Intrinsics.checkExpressionValueIsNotNull(checkView, "checkView");

        checkView.setChecked(isChecked);
    }

    public UserTypeCheckedListener(UserTypeAdapter adapter, UserTypeViewHolder holder, int position, UserType userType) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.userType = userType;
    }
}
