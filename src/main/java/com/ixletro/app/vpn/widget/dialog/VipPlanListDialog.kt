/*
 * Shows a bottom sheet of payment options for one CourseCatalog. The header uses its detailUrl,
 * title and summary, and the list has one row per entry of plan.tags. Each row's holder and
 * styling come from the plan.payMerchant entry at the same index, and a tap sends that tag and
 * merchant to onItemClickListener. Closing or asking for help logs an "action_google_pay" event
 * with the title as name and the summary as price.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.DividerDecoration
import com.ixletro.app.R
import com.ixletro.app.common.widget.dialog.BottomSheetDialog
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.CourseCatalog
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator

class VipPlanListDialog(context: Context, private val plan: CourseCatalog, operateString: String) :
    BottomSheetDialog(context) {

    /** The views this dialog looks up are all in its own layout: read them as present. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    private lateinit var adapter: PlanAdapter
    /**
     * There is no setter here, so callers assign this directly. It must be set before any row is
     * tapped, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    init {
        // This must come before the lookups below, which search this layout.
        setContentView(R.layout.dialog_vip_plan_list)

        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
        }
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerDecoration(
                context.resources.getDimensionPixelOffset(
                    R.dimen.sizeMarginSmall2
                )
            )
        )
        adapter = PlanAdapter(context)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Each tag becomes a row. plan.payMerchant is read at the same positions, so it needs at
        // least as many entries as plan.tags.
        adapter.addItems(plan.tags)

        // operateString and plan.detailUrl are joined with nothing between them.
        findViewById<TextView>(R.id.text).text = String.format("%s%s", operateString, plan.detailUrl)
        findViewById<TextView>(R.id.textPlanFrom).text =
            context.getString(R.string.user_svip_updated_current_format, plan.title)
        // The summary fills the price slot after a ￥ sign, so "12" becomes "￥12".
        findViewById<TextView>(R.id.textPrice).text = String.format("￥%s", plan.summary)
        // Logs status "helper" after opening the help page, leaving the dialog shown.
        findViewById<TextView>(R.id.btnHelp).setOnClickListener {
            AppNavigator.openGooglePayHelp(this.context)
            AnalyticsTracker.getInstance().track(
                "action_google_pay", "status", "helper",
                "name", plan.title, "price", plan.summary
            )
        }
        // The event is sent after dismiss, with the plan values still available from this dialog.
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
            AnalyticsTracker.getInstance().track(
                "action_google_pay", "status", "cancel",
                "name", plan.title, "price", plan.summary
            )
        }
    }

    private fun getType(position: Int): String {
        return plan.tags[position]
    }

    private fun getMerchant(position: Int): Int {
        // The result of toInt is used as the row's view type and as the merchant given to the
        // listener.
        return plan.payMerchant[position].toInt()
    }

    inner class PlanAdapter(context: Context) : AdapterPlus<String>(context) {

        // The view type is the payment merchant id of the item
        override fun getItemViewType(position: Int): Int {
            return getMerchant(position)
        }

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): BaseViewHolder<String> {
            // A payMerchant entry that converts to 4 gives WechatViewHolder, and 1 gives
            // GiftViewHolder. Values outside 1 to 4 fall back to PlanViewHolder. Every branch
            // inflates dialog_vip_plan_list_item.
            return when (viewType) {
                3 -> {
                    AlipayViewHolder(inflateView(R.layout.dialog_vip_plan_list_item, parent))
                }
                4 -> {
                    WechatViewHolder(inflateView(R.layout.dialog_vip_plan_list_item, parent))
                }
                2 -> {
                    GooglePayViewHolder(inflateView(R.layout.dialog_vip_plan_list_item, parent))
                }
                1 -> {
                    GiftViewHolder(inflateView(R.layout.dialog_vip_plan_list_item, parent))
                }
                else -> {
                    PlanViewHolder(inflateView(R.layout.dialog_vip_plan_list_item, parent))
                }
            }
        }

        /**
         * Sets only the click handler. Holders are recycled within one view type, so the
         * per-merchant look set by a subclass is never left on another merchant's row.
         */
        open inner class PlanViewHolder(view: View) : BaseViewHolder<String>(view) {
            override fun bind(position: Int, item: String) {
                itemView.setOnClickListener {
                    // Reads from plan at the bound position, not from item, so the adapter's list
                    // has to match plan.tags in order.
                    onItemClickListener.onItemClick(getType(position), getMerchant(position))
                }
            }
        }

        inner class GiftViewHolder(view: View) : PlanViewHolder(view) {
            override fun bind(position: Int, item: String) {
                // Each subclass calls super.bind first to keep the click handler, then applies its
                // own background, icon and label.
                super.bind(position, item)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_orange)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_gift)
                itemView.findViewById<TextView>(R.id.name)
                    .setText(com.ixletro.app.R.string.user_gift_purchase)
            }
        }

        inner class GooglePayViewHolder(view: View) : PlanViewHolder(view) {
            override fun bind(position: Int, item: String) {
                super.bind(position, item)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_white)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_google_store)
                // The other holders leave the name's color as the layout sets it.
                itemView.findViewById<TextView>(R.id.name).setTextColor(
                    context.resources.getColor(
                        R.color.colorTextGrey
                    )
                )
                itemView.findViewById<TextView>(R.id.name)
                    .setText(com.ixletro.app.R.string.google_billing_pay)
            }
        }

        inner class AlipayViewHolder(view: View) : PlanViewHolder(view) {
            override fun bind(position: Int, item: String) {
                super.bind(position, item)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_alipay)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_platform_alipay)
                itemView.findViewById<TextView>(R.id.name).setText(com.ixletro.app.R.string.alipay)
            }
        }

        inner class WechatViewHolder(view: View) : PlanViewHolder(view) {
            override fun bind(position: Int, item: String) {
                super.bind(position, item)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_wechat)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_platform_wechat)
                itemView.findViewById<TextView>(R.id.name).setText(com.ixletro.app.R.string.wechat)
            }
        }
    }

    interface OnItemClickListener {
        /**
         * type is the row's plan.tags entry, and merchant is its converted payMerchant value.
         */
        fun onItemClick(type: String, merchant: Int)
    }
}
