/*
 * Shows one support ticket and its replies in a list whose header row holds the ticket's fields
 * and the Reply, Close and Delete buttons. onCreate reads the ticket id and an optional parcelable
 * ticket from the intent. onInitView builds the list, injects the presenters, registers the
 * activity as each one's view and requests the ticket and its replies. The presenters answer
 * through showTicket, showTickets, onSubmit, onTicketClosed and onTicketDeleted, which update the
 * adapter or leave the screen. The reply dialog and onSubmit share replyForm: the dialog fills and
 * sends it, and onSubmit reads its content back to add the reply locally.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.DeleteTicketPresenter
import com.ixletro.app.DividerDecoration
import com.ixletro.app.HideEmptyView
import com.ixletro.app.ImageLoader
import com.ixletro.app.LoginView
import com.ixletro.app.NameRequest
import com.ixletro.app.ReplyTicketPresenter
import com.ixletro.app.SubmitView
import com.ixletro.app.TicketClosePresenter
import com.ixletro.app.TicketInfoPresenter
import com.ixletro.app.TicketRepliesPresenter
import com.ixletro.app.TicketView
import com.ixletro.app.TicketsRefreshView
import com.ixletro.app.common.widget.dialog.BottomSheetDialog
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.Ticket
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class TicketDetailActivity : ParentActivity(), HideEmptyView, LoginView, TicketsRefreshView, SubmitView, TicketView{

    @Inject
    lateinit var ticketPresenter: TicketInfoPresenter

    @Inject
    lateinit var ticketReplyPresenterImpl:ReplyTicketPresenter

    @Inject
    lateinit var ticketRepliesPresenterImpl: TicketRepliesPresenter

    @Inject
    lateinit var ticketClosePresenterImpl: TicketClosePresenter

    @Inject
    lateinit var ticketDeletePresenterImpl: DeleteTicketPresenter

    /**
     * Comes from the "id" extra, but is replaced by the ticket's serviceType whenever a "data"
     * ticket is passed.
     */
    var ticketId: String? =null
        private set

    var ticket:Ticket? = null
        private set

    private var adapter: TicketAdapter?= null

    /**
     * Replaced on each Reply click, so onSubmit only dismisses the most recently opened dialog.
     */
    var replyDialog:ReplyDialog? = null

    /**
     * The dialog writes this form before sending it, and onSubmit reads its content afterwards.
     */
    val replyForm =  NameRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_detail)
        ticketId = intent.getStringExtra("id")
        ticket = intent.getParcelableExtra<Ticket>("data")
        // Runs after the "id" read so that a passed ticket's serviceType takes precedence over
        // that extra.
        ticket?.let {
            ticketId = it.serviceType.toString()
        }
    }

    override fun onInitView(state: Bundle?) {
        super.onInitView(state)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(self)
        adapter = TicketAdapter(self)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler)
            .addItemDecoration(DividerDecoration(self.resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall),
                self.resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall),
                self.resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall)))
        // Injection must come before the setView calls; touching a lateinit presenter before this
        // would throw UninitializedPropertyAccessException.
        AppComponentImpl.builder()
            .setDependencies(appComponent)
            .build()
            .inject(this)
        ticketPresenter.setView(this)
        ticketRepliesPresenterImpl.setView(this)
        ticketReplyPresenterImpl.setView(this)
        ticketClosePresenterImpl.setView(this)
        ticketDeletePresenterImpl.setView(this)
        // Re-binds the rows so the header can show a ticket passed in the intent before the
        // request returns.
        if (ticket != null){
            adapter?.notifyDataSetChanged()
        }
        // Both requests use the same ticketId, so they describe one ticket.
        ticketPresenter.execute(ticketId)
        ticketRepliesPresenterImpl.execute(ticketId)
    }

    /**
     * Replaces the current ticket, re-binds the header, which reads this field, and also appends
     * the ticket as a list item.
     */
    override fun showTicket(ticket:Ticket?) {
        this.ticket = ticket
        adapter?.refreshHeader()
        adapter?.addItem(this.ticket)
    }

    override fun showTickets(tickets:List<Ticket>?) {
        // Reverses the received order, so [a, b, c] is handed over as [c, b, a], at position 1,
        // the same position onSubmit uses.
        val data = tickets?.reversed()
        adapter?.addItems(1,data)
    }

    /**
     * Builds the new reply locally from the sent text, the signed-in user's nickname and the
     * current time, formatted as slash-separated year, month and day with the 24-hour time in
     * parentheses.
     */
    override fun onSubmit() {
        val ticket = Ticket()
        ticket.couponCode = replyForm.content
        ticket.rule = UserManager.obtainInstance().nickname
        ticket.shareText = SimpleDateFormat("yyyy/MM/dd (HH:mm)").format(Date())
        adapter?.addItem(1,ticket)
        replyDialog?.dismiss()
    }

    /**
     * Re-binds every row after the status change so the header is drawn again.
     */
    override fun onTicketClosed() {
        ticket?.status = Ticket.STATE_EXPIRED
        adapter?.notifyDataSetChanged()
    }

    /**
     * Leaves the screen once the ticket is gone.
     */
    override fun onTicketDeleted() {
        AppNavigator.navigateBack(self)
        finish()
    }

    inner class TicketAdapter(context: Context) : HeaderAdapter<Ticket>(context) {

        override fun createHeaderViewHolder(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<Ticket> {
            return ReplyHeaderViewHolder(inflateView(R.layout.header_ticket_reply,parent))
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<Ticket> {
            // View type 1 gets the service layout; every other type gets the user layout.
            return if (viewType == 1) ServiceReplyViewHolder(inflateView(R.layout.item_ticket_reply_service,parent)) else UserReplyViewHolder(inflateView(R.layout.item_ticket_reply_user,parent))
        }

        // Items titled "0" are shown with the service reply layout (view type 1)
        override fun getDataItemViewType(position: Int): Int {
            val item = getItems()[position]
            // Any other title, null included, gives 0 and the user layout.
            return if (item.title == "0") 1 else 0
        }

        /**
         * Always true, so the first row is always the header.
         */
        override fun hasHeader(): Boolean {
            return true
        }


        /**
         * Shared binding of content and date; subclasses extend it.
         */
        open inner class TicketViewHolder(view:View) : BaseViewHolder<Ticket>(view){
            override fun bind(position: Int, item: Ticket?) {
                itemView.findViewById<TextView>(R.id.textContent).text = item?.couponCode
                itemView.findViewById<TextView>(R.id.textDate).text = item?.shareText
            }
        }

        inner class ReplyHeaderViewHolder(view: View): BaseViewHolder<Ticket>(view) {

            /**
             * Listeners are set once here rather than in bind; each reads ticketId when clicked.
             */
            init {
                itemView.findViewById<Button>(R.id.btnReply).setOnClickListener {
                    replyDialog = ReplyDialog(context)
                    replyDialog?.show()
                }
                itemView.findViewById<Button>(R.id.btnClose).setOnClickListener { ticketClosePresenterImpl.execute(ticketId) }
                itemView.findViewById<Button>(R.id.btnDelete).setOnClickListener { ticketDeletePresenterImpl.execute(ticketId) }
            }

            override fun bind(position: Int, item: Ticket?) {
                // Binds from the activity's ticket, not from item; a validTo of 12 with a scope of
                // X shows "#12 - X", and a null ticket shows "#null - null".
                itemView.findViewById<TextView>(R.id.textTitle).text = "#${ticket?.validTo} - ${ticket?.scope}"
                itemView.findViewById<TextView>(R.id.textState).text = ticket?.iconUrl
                itemView.findViewById<TextView>(R.id.textType).text = ticket?.validFrom
                itemView.findViewById<TextView>(R.id.textDate).text = ticket?.shareText
                itemView.findViewById<TextView>(R.id.textUpdate).text = ticket?.detail
                // Close and Reply are hidden only when isAvailable is true; they stay visible when
                // it is false or the ticket is null.
                itemView.findViewById<Button>(R.id.btnClose).visibility = if (ticket?.isAvailable == true) View.GONE else View.VISIBLE
                itemView.findViewById<Button>(R.id.btnReply).visibility = if (ticket?.isAvailable == true) View.GONE else View.VISIBLE
            }
        }

        /**
         * Service replies use only the shared binding, with no name or avatar.
         */
        inner class ServiceReplyViewHolder(view:View) : TicketViewHolder(view){

        }

        inner class UserReplyViewHolder(view:View) : TicketViewHolder(view){
            override fun bind(position: Int, item: Ticket?) {
                super.bind(position, item)
                itemView.findViewById<TextView>(R.id.textName).text = item?.rule
                // Always loads the signed-in user's avatar, whatever item is bound.
                ImageLoader.loadAvatar(context, itemView.findViewById<ImageView>(R.id.image), UserManager.obtainInstance().avatar)
            }
        }

    }

    inner class ReplyDialog : BottomSheetDialog{
        constructor(context:Context) : super(context){
            setContentView(R.layout.dialog_ticket_reply)
            // The !! calls throw if the dialog layout lacks these views.
            findViewById<ImageView>(R.id.btnSend)!!.setOnClickListener {
                replyForm.ticketId = ticketId
                replyForm.content = findViewById<AppCompatEditText>(R.id.input)!!.text.toString()
                replyForm.title = ticket?.validTo
                // The dialog stays open here; onSubmit dismisses it.
                ticketReplyPresenterImpl.execute(replyForm)
            }
        }
    }
}
