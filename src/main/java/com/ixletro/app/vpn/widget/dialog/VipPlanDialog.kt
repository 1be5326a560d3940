/*
 * Presents a bottom sheet for buying a plan. A header is built from operateString and the plan's
 * detail URL, title and price, above a list of the plan's lessons shown as payment choices. Each
 * lesson's address string is parsed into a view type that picks a styled holder, and a tap on any
 * row reports that row's phone value and type to onItemClickListener. The help and close buttons
 * each log an "action_google_pay" event carrying the plan's title and summary. All wiring happens
 * in init, so the caller must assign onItemClickListener before the user taps a row.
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
import com.ixletro.app.getFormattedPrice
import com.ixletro.app.presentation.bean.user.CourseCatalog
import com.ixletro.app.presentation.bean.user.UserInfo2
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator

/**
 * Vip 购买
 */
class VipPlanDialog(context: Context, private val plan: CourseCatalog, operateString: String) : BottomSheetDialog(context) {


    /** The views this dialog looks up are all in its own layout: read them as present. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    private var adapter: PlanAdapter? = null

    /**
     * Gives the row's phone value, or an empty string when it is null; this becomes the
     * operateString passed on click.
     */
    private fun itemName(position: Int): String =
        (plan.getLessons()[position] as UserInfo2).phone ?: ""

    // the item's type string doubles as its view type
    private fun itemId(position: Int): Int =
        (plan.getLessons()[position] as UserInfo2).address?.toInt() ?: 0

    /**
     * This is lateinit with no default, so it must be set before any row is tapped, or the click
     * handler throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * Receives the tapped row's phone value as operateString and its parsed type as operateType,
     * which is 0 when the address is absent.
     */
    interface OnItemClickListener {
        fun onItemClick(operateString: String, operateType: Int)
    }


    init {
        setContentView(R.layout.dialog_vip_plan_list)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerDecoration(
                context.getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2),
                context.getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2),
                context.getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2)
            )
        )
        adapter = PlanAdapter(context)
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)
        // Rows come straight from plan.getLessons() in order, so adapter positions match the
        // indices that itemName and itemId read.
        adapter?.addItems(plan.getLessons())

        // The %s%s pattern joins operateString and the detail URL with no separator, so any
        // spacing must already be in operateString.
        findViewById<TextView>(R.id.text).setText(
            String.format(
                "%s%s",
                operateString,
                plan.getDetailUrl()
            )
        )
        findViewById<TextView>(R.id.textPlanFrom).setText(
            context.getString(
                R.string.user_svip_updated_current_format,
                plan.getTitle()
            )
        )
        findViewById<TextView>(R.id.textPrice).setText(plan.getFormattedPrice())

        findViewById<TextView>(R.id.btnHelp).setOnClickListener { v ->
            AppNavigator.openGooglePayHelp(getContext())
            // The arguments after the event name are key/value pairs: status=helper, name=plan
            // title, price=plan summary.
            AnalyticsTracker.getInstance()
                .trackEvent(
                    "action_google_pay", "status", "helper", "name", plan.getTitle(),
                    "price", plan.summary
                )
        }

        // Dismisses first, then logs the same event with status=cancel.
        findViewById<ImageView>(R.id.btnClose).setOnClickListener { v ->
            dismiss()
            AnalyticsTracker.getInstance()
                .trackEvent(
                    "action_google_pay",
                    "status",
                    "cancel",
                    "name",
                    plan.getTitle(),
                    "price",
                    plan.summary
                )
        }
    }

    inner class PlanAdapter(context: Context) : AdapterPlus<UserInfo2?>(context) {
        /**
         * For example, an address of "3" gives view type 3 and an AlipayViewHolder, and a null
         * address gives 0. A non-numeric address makes toInt throw NumberFormatException.
         */
        override fun getItemViewType(position: Int): Int {
            return itemId(position)
        }

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): BaseViewHolder<UserInfo2?> {
            // Types 1 to 4 map to gift, Google Pay, Alipay and WeChat rows. Every other value,
            // including 0 from a missing address, gets the plain PlanViewHolder, and all types
            // share one item layout, differing only in the styling applied at bind time.
            if (viewType == 1) {
                return GiftViewHolder(createView(R.layout.dialog_vip_plan_list_item, parent))
            } else if (viewType == 2) {
                return GooglePayViewHolder(createView(R.layout.dialog_vip_plan_list_item, parent))
            } else if (viewType == 3) {
                return AlipayViewHolder(createView(R.layout.dialog_vip_plan_list_item, parent))
            } else if (viewType == 4) {
                return WechatViewHolder(createView(R.layout.dialog_vip_plan_list_item, parent))
            }
            return PlanViewHolder(createView(R.layout.dialog_vip_plan_list_item, parent))
        }


        open inner class PlanViewHolder(itemView: View) : BaseViewHolder<UserInfo2?>(itemView) {
            override fun bind(position: Int, data: UserInfo2?) {
                // The listener captures the bind-time position and looks the name and type up
                // again from plan.getLessons(), not from data.
                itemView.setOnClickListener { v ->
                    onItemClickListener.onItemClick(itemName(position), itemId(position))
                }
                // Shows the item's name; the subclasses overwrite this with a fixed label after
                // calling super.
                itemView.findViewById<TextView>(R.id.name).setText(data?.name)
            }
        }

        inner class GiftViewHolder(itemView: View) : PlanViewHolder(itemView) {
            override fun bind(position: Int, data: UserInfo2?) {
                // super.bind runs first so the click listener is installed and the fixed label
                // below replaces data's name.
                super.bind(position, data)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_orange)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_gift)
                itemView.findViewById<TextView>(R.id.name)
                    .setText(R.string.user_gift_purchase)
            }
        }

        inner class GooglePayViewHolder(itemView: View) : PlanViewHolder(itemView) {
            override fun bind(position: Int, data: UserInfo2?) {
                super.bind(position, data)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_white)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_google_store)
                // Only this holder changes the text colour. Holders are reused only within their
                // own view type, so rows of other types never get this grey.
                itemView.findViewById<TextView>(R.id.name).setTextColor(
                    context.getResources().getColor(R.color.colorTextGrey)
                )
                itemView.findViewById<TextView>(R.id.name)
                    .setText(R.string.google_billing_pay)
            }
        }

        inner class AlipayViewHolder(itemView: View) : PlanViewHolder(itemView) {
            override fun bind(position: Int, data: UserInfo2?) {
                // Follows the same order as the other holders: common binding, then a fixed Alipay
                // background, icon and label.
                super.bind(position, data)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_alipay)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_platform_alipay)
                itemView.findViewById<TextView>(R.id.name).setText(R.string.alipay)
            }
        }

        inner class WechatViewHolder(itemView: View) : PlanViewHolder(itemView) {
            override fun bind(position: Int, data: UserInfo2?) {
                // WeChat rows use the same order: common binding, then a fixed background, icon
                // and label.
                super.bind(position, data)
                itemView.setBackgroundResource(R.drawable.draw_shape_rect_arc_wechat)
                itemView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.draw_vector_platform_wechat)
                itemView.findViewById<TextView>(R.id.name).setText(R.string.wechat)
            }
        }
    }
}
