/*
 * Adapter for coin history rows, each showing an entry's name, date and signed coin amount. It is
 * open so that other adapters can extend it, and it supplies only the item holder to
 * HeaderAdapter.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixletro.app.R
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.presentation.bean.user.CoinsLog

open class CoinsLogAdapter(context: Context) : HeaderAdapter<CoinsLog>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<CoinsLog> {
        return LogHolder(inflateView(R.layout.item_coins_log, parent))
    }

    inner class LogHolder(itemView: View) : BaseViewHolder<CoinsLog>(itemView) {

        override fun bind(position: Int, log: CoinsLog) {
            itemView.findViewById<TextView>(R.id.textName).text = log.name
            itemView.findViewById<TextView>(R.id.textDate).text = log.date
            // Positive amounts get an explicit plus, negatives keep their own minus, and zero has
            // no sign: 5 gives +5 and -3 gives -3.
            itemView.findViewById<TextView>(R.id.textCoins).text = String.format("%s%d",
                    if (log.coins > 0) "+" else "", log.coins)
        }
    }
}
