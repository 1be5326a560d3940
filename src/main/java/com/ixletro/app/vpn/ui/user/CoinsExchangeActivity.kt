/*
 * Lists coin-priced VIP plans in a two-column grid and opens the chosen plan on tap. onInitView
 * sets up the grid and adapter, then injects CoinsVipPlansPresenter and calls execute, with no
 * login check. The presenter delivers plans back through showCoinsVipPlans, which replaces the
 * adapter's contents.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.CoinsVipPlanView
import com.ixletro.app.CoinsVipPlansPresenter
import com.ixletro.app.GridSpacingItemDecoration
import com.ixletro.app.ImageLoader
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.CoinsVipPlan
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class CoinsExchangeActivity : ParentActivity(), CoinsVipPlanView {
    @Inject lateinit var presenter: CoinsVipPlansPresenter
    /**
     * Assigned in onInitView before presenter.execute, so showCoinsVipPlans finds it initialised
     * when it is called after that point.
     */
    private lateinit var adapter: CoinsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coins_exchange)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(self, 2)
        // The span count given to the decoration matches the GridLayoutManager's 2 columns.
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(GridSpacingItemDecoration(2, self.resources.getDimensionPixelOffset(R.dimen.size_2), self.resources.getDimensionPixelOffset(R.dimen.size_2)))
        adapter = CoinsAdapter(self)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        val component = AppComponentImpl.builder().setDependencies(appComponent).build()
        component.inject(this)
        presenter.setView(this)
        presenter.execute()
    }

    override fun showCoinsVipPlans(list: List<CoinsVipPlan>) {
        // Clearing first makes each delivery replace the grid instead of appending to it.
        adapter.clearItems()
        adapter.addItems(list, false)
    }

    inner class CoinsAdapter(context: Context) : AdapterPlus<CoinsVipPlan>(context) {

        override fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<CoinsVipPlan> {
            return CoinsItemHolder(inflateView(R.layout.item_coins_exchange, parent))
        }

        inner class CoinsItemHolder(itemView: View) : BaseViewHolder<CoinsVipPlan>(itemView) {

            init {
                // The lambda reads the holder's data at click time, not at creation, so a recycled
                // holder opens the plan it currently holds.
                itemView.setOnClickListener {
                    AppNavigator.openCoinsVipPlan(context2, data as CoinsVipPlan)
                }
            }

            override fun bind(position: Int, data: CoinsVipPlan) {
                itemView.findViewById<TextView>(R.id.textTitle).text = data.title
                // The price is shown as a bare number, with no unit.
                itemView.findViewById<TextView>(R.id.textCoins).text = data.price.toString()
                // The image source is taken from the plan's subtitle field.
                ImageLoader.load(context2, itemView.findViewById<ImageView>(R.id.image), data.subtitle)
            }
        }
    }

}
