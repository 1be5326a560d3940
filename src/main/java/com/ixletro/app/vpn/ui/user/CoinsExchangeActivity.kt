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
import com.ixletro.app.AppResources2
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
    private lateinit var adapter: CoinsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources2.LayoutRes.activity_coins_exchange)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // The span count of 2 must match the 2 passed to GridSpacingItemDecoration, or the spacing
        // is computed for the wrong column count.
        findViewById<RecyclerView>(AppResources2.IdRes.recycler).layoutManager = GridLayoutManager(self, 2)
        findViewById<RecyclerView>(AppResources2.IdRes.recycler).addItemDecoration(GridSpacingItemDecoration(2, self.resources.getDimensionPixelOffset(AppResources2.DimenRes.size_2), self.resources.getDimensionPixelOffset(AppResources2.DimenRes.size_2)))
        adapter = CoinsAdapter(self)
        findViewById<RecyclerView>(AppResources2.IdRes.recycler).adapter = adapter

        // Injection and refresh come after the lateinit adapter is assigned. onCoinsPlansLoaded
        // would throw if a result arrived before that.
        val component = AppComponentImpl.builder().setDependencies(appComponent).build()
        component.inject(this)
        presenter.setView(this)
        presenter.refresh()
    }

    override fun onCoinsPlansLoaded(list: List<CoinsVipPlan>) {
        // Each result replaces the grid contents rather than adding to them.
        adapter.clearItems()
        adapter.addItems(list, false)
    }

    inner class CoinsAdapter(context: Context) : AdapterPlus<CoinsVipPlan>(context) {

        override fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<CoinsVipPlan> {
            return CoinsItemHolder(inflateView(AppResources2.LayoutRes.item_coins_exchange, parent))
        }

        inner class CoinsItemHolder(itemView: View) : BaseViewHolder<CoinsVipPlan>(itemView) {

            init {
                // The listener is registered once per holder, and the plan is read when clicked
                // rather than captured here.
                itemView.setOnClickListener {
                    AppNavigator.openCoinsPlanExchange(context2, data as CoinsVipPlan)
                }
            }

            override fun bind(position: Int, data: CoinsVipPlan) {
                itemView.findViewById<TextView>(AppResources2.IdRes.textTitle).text = data.title
                itemView.findViewById<TextView>(AppResources2.IdRes.textCoins).text = data.price.toString()
                ImageLoader.load(context2, itemView.findViewById<ImageView>(AppResources2.IdRes.image), data.subtitle)
            }
        }
    }

}
