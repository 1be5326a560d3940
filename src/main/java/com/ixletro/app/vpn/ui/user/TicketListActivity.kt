/*
 * Shows the user's tickets in a refreshable list and lets each row be closed, deleted or opened in
 * detail. onInitView builds the list, injects the three presenters and attaches this activity as
 * their view before the first load. Each presenter reports back through showTickets,
 * onTicketClosed or onTicketDeleted. The list is loaded again on a new intent, on restart, on
 * pull-to-refresh and after a close. pendingPosition is shared between the row delete handler and
 * onTicketDeleted, so a single successful delete removes just that row without a reload.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.DeleteTicketPresenter
import com.ixletro.app.DividerDecoration
import com.ixletro.app.HideEmptyView
import com.ixletro.app.LoginView
import com.ixletro.app.R
import com.ixletro.app.TicketClosePresenter
import com.ixletro.app.TicketListPresenter
import com.ixletro.app.TicketsView
import com.ixletro.app.common.widget.plus.RefreshListener
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.Ticket
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import kotlinx.android.synthetic.main.activity_ticket_list.*
import javax.inject.Inject

class TicketListActivity : ParentActivity(), HideEmptyView, LoginView, TicketsView {

    @Inject
    lateinit var listPresenter: TicketListPresenter

    @Inject
    lateinit var deletePresenter: DeleteTicketPresenter

    @Inject
    lateinit var closePresenter: TicketClosePresenter

    private var adapter: TicketAdapter? = null

    // Position of the ticket being deleted; removed from the list once deletion succeeds.
    // -2 marks overlapping deletes, which reload the list instead.
    private var pendingPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_list)
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)

        val btnTicket = findViewById<TextView>(R.id.btnTicket)
        btnTicket.setOnClickListener { AppNavigator.openTicketCreate(this) }

        recycler.layoutManager = LinearLayoutManager(this)
        // The same margin dimension is passed for all three divider spacing arguments.
        recycler.recycler.addItemDecoration(DividerDecoration(
                context.resources.getDimensionPixelOffset(R.dimen.sizeMargin),
                context.resources.getDimensionPixelOffset(R.dimen.sizeMargin),
                context.resources.getDimensionPixelOffset(R.dimen.sizeMargin)))

        adapter = TicketAdapter(context)
        recycler.adapter = adapter
        recycler.setOnRefreshListener(object : RefreshListener {
            override fun onRefresh() {
                listPresenter.execute()
            }
        })
        // showTickets always replaces the whole list, so paging is turned off and pull-to-refresh
        // is the only way to fetch again.
        recycler.setLoadMoreEnabled(false)

        // Injection must come before the presenters are used. The view assignments below and
        // loadTickets would fail on uninitialised lateinit fields. The refresh listener set above
        // only runs on user action.
        AppComponentImpl.builder()
                .setDependencies(appComponent)
                .build()
                .inject(this)
        listPresenter.view = this
        closePresenter.view = this
        deletePresenter.view = this

        loadTickets()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadTickets()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this screen from another activity fetches the list again.
        loadTickets()
    }

    private fun loadTickets() {
        listPresenter.execute()
    }

    override fun showTickets(list: List<Ticket>) {
        // A fresh list makes any recorded row position stale, so the pending delete marker is
        // reset before the rows are replaced.
        pendingPosition = -1
        adapter?.clearItems()
        adapter?.addItems(list, false)
        if (CollectionUtils2.isEmpty(list)) {
            recycler.showEmpty()
        } else {
            recycler.showContent()
        }
    }

    /**
     * Unlike a delete, a close is not applied to the adapter locally, so the whole list is fetched
     * again.
     */
    override fun onTicketClosed() {
        loadTickets()
    }

    /**
     * Removes the row recorded by the delete button. When no single row is recorded, the list is
     * reloaded instead.
     */
    override fun onTicketDeleted() {
        if (pendingPosition >= 0) {
            adapter?.removeItem(pendingPosition)
            pendingPosition = -1
        } else {
            loadTickets()
        }
    }

    /**
     * Declared inner so its row handlers can reach the activity's presenters and pendingPosition.
     */
    inner class TicketAdapter(context: Context) : AdapterPlus<Ticket>(context) {

        override fun createViewHolder(group: ViewGroup, i: Int, inflater: LayoutInflater): BaseViewHolder<Ticket> {
            val view = createView(R.layout.item_ticket, group)
            return TicketViewHolder(view)
        }

        inner class TicketViewHolder(view: View) : BaseViewHolder<Ticket>(view) {

            init {
                itemView.findViewById<Button>(R.id.btnClose).setOnClickListener {
                    closePresenter.execute(data?.serviceType.toString())
                }
                itemView.findViewById<Button>(R.id.btnDelete).setOnClickListener {
                    // Suppose nothing is pending and delete is tapped on row 3, so 3 is stored. If
                    // row 5 is tapped before the first result arrives, the value becomes -2. The
                    // next onTicketDeleted then reloads instead of removing a row, and showTickets
                    // resets the marker to -1.
                    pendingPosition = if (pendingPosition == -1) position else -2
                    deletePresenter.execute(data?.serviceType.toString())
                }
                itemView.findViewById<Button>(R.id.btnView).setOnClickListener {
                    // Passes the ticket bound to this row to the detail screen.
                    AppNavigator.openTicketDetail(context, data!!)
                }
            }

            override fun bind(i: Int, ticket: Ticket?) {
                itemView.findViewById<TextView>(R.id.textName).text = "#" + ticket?.validTo + " - " + ticket?.scope
                itemView.findViewById<TextView>(R.id.textStatus).text = ticket?.iconUrl
                itemView.findViewById<TextView>(R.id.textType).text = ticket?.validFrom
                itemView.findViewById<TextView>(R.id.textDate).text = ticket?.shareText

                val btnClose = itemView.findViewById<Button>(R.id.btnClose)
                // The close button is hidden when isAvailable() returns true and shown otherwise,
                // including when the ticket is null.
                btnClose.visibility = if (ticket?.isAvailable() == true) View.GONE else View.VISIBLE
            }
        }
    }
}
