/*
 * Caches one user-type row's checkbox at creation; @JvmField exposes it to Java as a plain field
 * without a getter.
 */
package app.ui.onboard.businesstype

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.app.batterydukan.R

class UserTypeViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val checkBox: CheckBox = itemView.findViewById(R.id.cb_user_type)
}
