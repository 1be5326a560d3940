/*
 * Shows the user's traffic balance and a list of traffic plans fetched through TrafficPresenter.
 * onInitView sets up the RecyclerView and adapter first. Only when the user is logged in does it
 * then inject the presenter and start it. Results come back through showDetail, which refreshes
 * the summary text and replaces the adapter's items; the summary itself is read from UserManager,
 * not from the result. An AppBarLayout offset listener fades the toolbar colour in as the bar
 * collapses.
 */
package com.ixletro.app.vpn.ui.connect

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ixletro.app.R
import com.ixletro.app.DaggerActivityComponent
import com.ixletro.app.DetailView
import com.ixletro.app.DividerDecoration
import com.ixletro.app.TrafficPlan
import com.ixletro.app.TrafficPlanResult
import com.ixletro.app.TrafficPresenter
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class TrafficManagerActivity : ParentActivity(), DetailView {
    /**
     * Injected only when the user is logged in at onInitView; otherwise it stays uninitialised,
     * and any access throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: TrafficPresenter

    /**
     * Null until onInitView runs; showDetail reaches it through null-checked calls, so a result
     * that arrives earlier changes no list.
     */
    private var adapter: TrafficPlanAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_manager)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(self)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(DividerDecoration(resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall)))
        adapter = TrafficPlanAdapter(self)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // The component and presenter are created only on this branch, so a logged-out user sees
        // the summary text without any plan fetch.
        if (isLoggedIn) {
            val component = DaggerActivityComponent.builder().setAppComponent(appComponent).build()
            component.inject(this)
            presenter.setView(this)
            presenter.execute()
        }
        updateTrafficInfo()

        // The plan button needs both a login and the remote flag; if either is missing it is GONE.
        findViewById<Button>(R.id.btnPlan).visibility = if (isLoggedIn && RemoteConfig.getInstance().isTrafficPlanEnabled())
            View.VISIBLE
        else
            View.GONE
        findViewById<Button>(R.id.btnPlan).setOnClickListener { AppNavigator.openTrafficPlan(self) }

        // Fades the toolbar background in as the app bar collapses
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Remembers the previous offset so that repeated callbacks with the same value skip
            // recolouring.
            private var lastOffset = 0
            private val primaryColor = resources.getColor(R.color.colorPrimary)

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastOffset == verticalOffset)
                    return
                lastOffset = verticalOffset
                // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed;
                // with a range of 200 and an offset of -100, 0.5 * 255 truncates to 127, so the
                // toolbar is half opaque. A null layout divides by 1 instead.
                val alpha = (-verticalOffset.toFloat() / (appBarLayout?.totalScrollRange ?: 1) * 255).toInt()
                val red = Color.red(primaryColor)
                val green = Color.green(primaryColor)
                val blue = Color.blue(primaryColor)
                val color = Color.argb(alpha, red, green, blue)
                toolbar.setBackgroundColor(color)
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // If the presenter was never injected because the user was logged out at onInitView, the
        // resulting UninitializedPropertyAccessException is caught here and nothing reloads.
        try {
            presenter.execute()
        } catch (e: Exception) {
        }

    }

    override fun showDetail(result: TrafficPlanResult?) {
        updateTrafficInfo()
        // Clearing first makes each result replace the list rather than append to it.
        adapter?.clearItems()
        adapter?.addItems(result?.plans, false)
    }

    private fun updateTrafficInfo() {
        findViewById<TextView>(R.id.textTraffic).text = UserManager.obtainInstance().formattedTraffic
        findViewById<TextView>(R.id.textDuration).text = UserManager.obtainInstance().trafficDurationText
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    class TrafficPlanAdapter(context: Context) : HeaderAdapter<TrafficPlan>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<TrafficPlan> {
            return ItemHolder(inflateView(R.layout.item_traffic_user, parent))
        }

        override fun createHeaderViewHolder(parent: ViewGroup?, inflater: LayoutInflater?): BaseViewHolder<TrafficPlan>? {
            return HeaderHolder(inflateView(R.layout.header_traffic_user, parent))
        }

        override fun createFooterViewHolder(parent: ViewGroup?, inflater: LayoutInflater?): BaseViewHolder<TrafficPlan>? {
            return FooterHolder(inflateView(R.layout.footer_traffic_plan, parent))
        }

        /**
         * Header and footer are both switched on here; the footer's bind is where the empty state
         * is decided.
         */
        override fun hasHeader(): Boolean {
            return true
        }

        override fun hasFooter(): Boolean {
            return true
        }

        class ItemHolder(itemView: View) : BaseViewHolder<TrafficPlan>(itemView) {

            override fun bind(position: Int, data: TrafficPlan?) {
                itemView.findViewById<TextView>(R.id.textName).text = data?.name
                val total = data?.total ?: 0L
                // Holds total minus the plan's used amount: with total 1000 and used 250 this
                // gives 750, and the percentage below is 75.
                val used = total - (data?.used ?: 0L)
                // With a zero total and nothing used this is 0/0, a NaN that toInt turns into 0.
                val percent = (used.toFloat() / total * 100).toInt()
                // Amounts are in KB, Formatter expects bytes
                itemView.findViewById<TextView>(R.id.textTraffic).text = Formatter.formatFileSize(context2, used * 1024) + "/" + Formatter.formatFileSize(context2, total * 1024)
                itemView.findViewById<ProgressBar>(R.id.progressbar).progress = percent
                itemView.findViewById<TextView>(R.id.textPercent).text = "$percent%"
                itemView.findViewById<TextView>(R.id.textOverDate).text = data?.overDate ?: ""
            }
        }

        /**
         * Inner so that it can read the adapter's dataCount; the empty-state layout shows only
         * when there are no plans.
         */
        inner class FooterHolder(itemView: View) : BaseViewHolder<TrafficPlan>(itemView) {

            override fun bind(position: Int, data: TrafficPlan?) {
                itemView.findViewById<View>(R.id.layoutEmpty).visibility = if (dataCount > 0) View.GONE else View.VISIBLE
            }
        }

        class HeaderHolder(itemView: View) : BaseViewHolder<TrafficPlan>(itemView) {

            /**
             * The header layout has no data-dependent content, so nothing is bound.
             */
            override fun bind(position: Int, data: TrafficPlan?) {

            }
        }
    }
}
