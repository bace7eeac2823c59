/*
 * Fills a list of three NetworkModelResponse entries in onCreate and shows them in model_rv
 * through FeedsAdapter with a vertical LinearLayoutManager. All three entries share one models
 * list of four identical Model values, so a change to that list shows up under every entry.
 */
package org.app.batterydukan.ui.main.stock

import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.feeds.FeedsAdapter
import app.ui.feeds.NetworkModelResponse
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.my_stocks_activity.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.models.Model

class StocksActivity : AppCompatActivity() {

    var adapter: FeedsAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Replaced with a new list in onCreate, so anything added before onCreate runs is dropped.
     */
    var models: MutableList<Model> = ArrayList()

    var items: MutableList<NetworkModelResponse> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_stocks_activity)
        // Keeps the soft keyboard hidden whenever this window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        models = ArrayList()
        models.add(Model("123456","123434565678","12-21-2019","20 Days"))
        models.add(Model("123456","123434565678","12-21-2019","20 Days"))
        models.add(Model("123456","123434565678","12-21-2019","20 Days"))
        models.add(Model("123456","123434565678","12-21-2019","20 Days"))


        items = ArrayList<NetworkModelResponse>()
        // The same models instance goes to all three entries; no copy is made here.
        items.add(NetworkModelResponse("ABKJBDKB",models))
        items.add(NetworkModelResponse("KLVNKLFN",models))
        items.add(NetworkModelResponse("KLLCLKCK",models))

        // Built only after items is filled, so the adapter starts with three entries.
        adapter = FeedsAdapter(this, items)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        model_rv.adapter = adapter
        model_rv.layoutManager = layoutManager

    }

}
