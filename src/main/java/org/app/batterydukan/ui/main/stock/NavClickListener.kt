/*
 * Click handler that maps a fixed index to an activity launch, always using the given
 * StocksSummaryActivity as the Intent context and the caller of startActivity.
 */
package org.app.batterydukan.ui.main.stock

import android.content.Intent
import android.view.View
import org.app.batterydukan.ui.main.Feed.FeedsFragment
import org.app.batterydukan.ui.main.home.HomeActivity
import org.app.batterydukan.ui.main.network.NetworkActivity
import org.app.batterydukan.ui.main.network.NetworkFragment

/**
 * The index is fixed at construction, so each view needs its own listener instance.
 */
class NavClickListener(val index: Int, val activity: StocksSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 opens Home's feed tab, 1 opens NetworkActivity and 2 opens StocksActivity. Any
        // other index throws NullPointerException.
        when (index) {
            0 -> {
                val intent = Intent(activity, HomeActivity::class.java)
                // The key "tab" and FeedsFragment's fully qualified class name are the only data
                // passed, so HomeActivity must read that same key.
                intent.putExtra("tab", FeedsFragment::class.java.name)
                activity.startActivity(intent)
            }
            1 -> {
                val intent = Intent(activity, NetworkActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(activity, StocksActivity::class.java)
                activity.startActivity(intent)
            }
            else -> throw NullPointerException()
        }
    }

}
