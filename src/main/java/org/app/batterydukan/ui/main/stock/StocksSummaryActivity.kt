/*
 * Summary screen that wires three icons to NavClickListener and lists three RecentActivity rows
 * through RecentActivityAdapter in a vertical RecyclerView. Everything is set up once in onCreate,
 * and nothing updates the list afterwards.
 */
package org.app.batterydukan.ui.main.stock

import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.suggestions.user.RecentActivityAdapter
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.stocks_summary_activity.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.models.RecentActivity

class StocksSummaryActivity : AppCompatActivity() {


    var recentActivities: MutableList<RecentActivity> = ArrayList()
    var adapter: RecentActivityAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stocks_summary_activity)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Indices 0, 1 and 2 match NavClickListener's branches, which go to Home's feed tab,
        // NetworkActivity and StocksActivity; any other index would throw on tap.
        purchase_iv.setOnClickListener(NavClickListener(0,this))
        sales_iv.setOnClickListener(NavClickListener(1,this))
        warranty_iv.setOnClickListener(NavClickListener(2,this))


        recentActivities = ArrayList()
        // The three rows differ only in their first argument, which is "1", "2" or "3".
        recentActivities.add(RecentActivity("1","A","12-22-2010","12-23-2019","05-19-2016","123456","1000","ABC","Red"))
        recentActivities.add(RecentActivity("2","A","12-22-2010","12-23-2019","05-19-2016","123456","1000","ABC","Red"))
        recentActivities.add(RecentActivity("3","A","12-22-2010","12-23-2019","05-19-2016","123456","1000","ABC","Red"))



        // The adapter is created after the list is filled; the layout manager is then set on
        // recentactivities_lv before the adapter.
        adapter = RecentActivityAdapter( this, recentActivities)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recentactivities_lv.layoutManager = layoutManager
        recentactivities_lv.adapter = adapter

    }

}
