/*
 * Shows a list of Summary notifications through the SimplePlusPresenterActivity base, with
 * NotificationAdapter binding each item and NotificationsPresenter handed to the base through
 * getPresenter. Each row is enabled when its total is positive or its numeric title is greater
 * than the last-read id kept in ConfigManager. When the screen is destroyed, the highest numeric
 * title in the list becomes the new last-read id and a notification_read event is posted, so rows
 * that were enabled here show as disabled on the next visit unless their total is positive.
 */
package com.ixletro.app.vpn.ui.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hwangjr.rxbus.RxBus
import com.ixletro.app.ActivityComponent2
import com.ixletro.app.R
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.ConfigManager
import com.ixletro.app.DividerDecoration
import com.ixletro.app.IndicatorMath
import com.ixletro.app.NotificationsPresenter
import com.ixletro.app.PlanRequestPresenter
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.text.TextViewPlus
import com.ixletro.app.presentation.bean.general.Summary
import com.ixletro.app.presentation.bean.general.SummaryPage
import com.ixletro.app.vpn.ui.SimplePlusPresenterActivity
import javax.inject.Inject

class NotificationActivity : SimplePlusPresenterActivity<Summary, SummaryPage, NotificationActivity.NotificationAdapter, NotificationsPresenter>() {


    @Inject
    lateinit var mPresenter: NotificationsPresenter

    fun getPresenter2(): NotificationsPresenter {
        return mPresenter
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // Adds a divider built from the size_10 dimension, passed for all three of its values.
        recyclerView.recycler.addItemDecoration(
                DividerDecoration(
                        context.resources.getDimensionPixelOffset(R.dimen.size_10),
                        context.resources.getDimensionPixelOffset(R.dimen.size_10),
                        context.resources.getDimensionPixelOffset(R.dimen.size_10)
                )
        )
        messageHelper
    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs only when the adapter exists and has items. Every title is folded into max
        // through IndicatorMath.max, with a blank title counting as 0. The result is stored as
        // the last notification id, and notification_read is posted with a "-" payload.
        if (adapter != null) {
            // 最大的消息ID，表示宣布过的消息
            val adapter2 = adapter as NotificationAdapter
            if (!CollectionUtils2.isEmpty(adapter2.items)) {
                var max = 0
                for (notification in (adapter as NotificationAdapter).items) {
                    // Titles "7", "", "12" and "x" give max 12, since both blank and non-numeric
                    // titles count as 0.
                    max = IndicatorMath.max(
                            max, if (TextUtils.isEmpty(notification.title)) 0 else (
                            notification.title!!.toIntOrNull() ?: 0
                    )
                    )
                }
                ConfigManager.getInstance().setNotificationLastId(max.toString())
                RxBus.get().post("notification_read", "-")
            }
        }
    }

    override fun getPresenter(): NotificationsPresenter {
        return getPresenter2()
    }

    protected fun createAdapter2(): NotificationAdapter {
        return NotificationAdapter(context)
    }

    override fun createAdapter(): NotificationAdapter {
        return createAdapter2()
    }

    override fun showLoading() {
        // Injection of this activity's fields, including mPresenter, is done here.
        ActivityComponent2.newBuilder().setDependencies(appComponent).build().inject(this)
    }

    inner class NotificationAdapter constructor(context: Context) : AdapterPlus<Summary>(context) {

        public override fun createViewHolder(
                parent: ViewGroup,
                id: Int,
                inflater: LayoutInflater
        ): BaseViewHolder<Summary>? {
            return NotificationViewHolder(createView(R.layout.item_notification, parent))
        }

        inner class NotificationViewHolder constructor(itemView: View) : BaseViewHolder<Summary>(itemView) {
            override fun bind(i: Int, notification: Summary) {
                itemView.findViewById<TextViewPlus>(R.id.textTitle).text = notification.description
                var icFolder: Drawable? = null
                // With no positive total the icon stays null, which clears any icon left on a
                // recycled row.
                if (notification.total > 0) {
                    icFolder = getContext2().getDrawable(R.drawable.draw_vector_up)
                }
                itemView.findViewById<TextViewPlus>(R.id.textTitle)
                        .setCompoundDrawablesWithIntrinsicBounds(
                                icFolder, null, null, null
                        )
                // The footer is rendered as HTML, and LinkMovementMethod makes its links
                // clickable.
                itemView.findViewById<TextView>(R.id.textContent).text =
                        Html.fromHtml(CollectionUtils2.orDefault(notification.footer, "."))
                itemView.findViewById<TextView>(R.id.textContent).movementMethod =
                        LinkMovementMethod.getInstance()
                itemView.findViewById<TextView>(R.id.textDate).text = notification.badge
                try {
                    // Short-circuits when total is positive, so the title is parsed only
                    // otherwise. With a stored last id of "12", title "15" gives enabled and title
                    // "10" gives disabled. If either value fails to parse, the catch below leaves
                    // both views' enabled state unchanged.
                    var enabled = notification.total > 0 || Integer.parseInt(
                            notification.title
                    ) > Integer.parseInt(ConfigManager.getInstance().notificationLastId)
                    itemView.findViewById<TextViewPlus>(R.id.textTitle).isEnabled =
                            enabled
                    itemView.findViewById<TextView>(R.id.textContent).isEnabled =
                            enabled
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
