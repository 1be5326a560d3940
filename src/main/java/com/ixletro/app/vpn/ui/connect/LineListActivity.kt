/*
 * Shows the list of connection lines grouped under drawn headers, lets the user pick one, and runs
 * a latency test and a speed test for each row. LinesPresenter delivers the list to showLines,
 * which replaces the header decoration, refills LineAdapter, highlights ConnectManager.currentLine
 * and scrolls near it. Tapping a row sends that line's id to UserUpdateLinePresenter, and the
 * RefreshView callbacks either connect to the highlighted line or offer traffic options. Test
 * progress is stored on each Line (pingState, speedState), so bind acts as a state machine:
 * Request starts a test, and asynchronous results write back into the Line and call updateItem to
 * rebind. Holders compare itemView.tag with their Line before touching views, because a row may
 * have been recycled to another line.
 */
package com.ixletro.app.vpn.ui.connect

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import rx.functions.Action1
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.DaggerActivityComponent
import com.ixletro.app.create
import com.ixletro.app.resume
import com.ixletro.app.pause
import com.ixletro.app.destroy
import com.ixletro.app.LineListView
import com.ixletro.app.LinesPresenter
import com.ixletro.app.ListDecoration
import com.ixletro.app.Logger
import rx.Observable
import com.ixletro.app.R
import com.ixletro.app.RefreshView
import rx.android.schedulers.AndroidSchedulers
import com.ixletro.app.SimpleAnimatorListener
import com.ixletro.app.UserUpdateLinePresenter
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.common.widget.recyclerview.PositionHelper
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.formatLocation
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vipLabel
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.CountryFlagMapper
import com.ixletro.app.vpn.utils.NetworkLatency
import com.ixletro.app.vpn.widget.GuidePrefs
import com.ixletro.app.vpn.widget.plus.LoadingAdapter
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import kotlinx.android.synthetic.main.activity_line_list.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 优选线路
 */
class LineListActivity : ParentActivity(), LineListView, RefreshView {

    /**
     * Injected in onInitView; the refresh and error listeners registered before injection only
     * read this field when they fire.
     */
    @Inject
    lateinit var listPresenter: LinesPresenter
    /**
     * Receives the id of a tapped line from onLineSelected.
     */
    @Inject
    lateinit var updatePresenter: UserUpdateLinePresenter

    /**
     * Created in onInitView; the scroll listener, menu actions and showLines all reach rows
     * through it.
     */
    private var adapter: LineAdapter? = null
    /**
     * Kept so showLines can remove the previous decoration before adding a new one; otherwise
     * headers for the old list would still be drawn.
     */
    private var lineDecoration: LineDecoration? = null
    /**
     * The last list passed to showLines; the menu's test actions change the state of every line in
     * it.
     */
    private var lines: List<Line>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_list)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        recycler.layoutManager = LinearLayoutManager(self)
        // Makes change animations instant, so the frequent per-row rebinds during tests don't
        // cross-fade over the Lottie and shimmer animations.
        recycler.recycler.itemAnimator?.changeDuration = 0

        adapter = LineAdapter(self)
        recycler.adapter = adapter
        // The whole list arrives in one call, so there is no paging; pull-to-refresh and error
        // retry both reload it from scratch.
        recycler.isLoadMoreEnabled = false
        recycler.setOnRefreshListener { listPresenter.execute() }
        recycler.setOnErrorListener { listPresenter.execute() }

        // Rows that still hold a Request state start their test only when bound, so the row that
        // scrolls in at the leading edge is refreshed once, and the back-to-top button follows the
        // scroll direction.
        recycler.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembering the last edge positions means a row is refreshed once when it appears,
            // not on every scrolled pixel.
            private var lastFirstVisible = RecyclerView.NO_POSITION
            private var lastLastVisible = RecyclerView.NO_POSITION
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A positive dy means the user is moving toward the end of the list, so the new
                // row is the last visible one and the back-to-top button is hidden.
                if (0 < dy) {
                    val lastVisiblePosition = PositionHelper.getLastVisiblePosition(recyclerView)
                    if (lastVisiblePosition != lastLastVisible) {
                        // Posted so that the adapter is not notified from inside a scroll
                        // callback.
                        recycler.post {
                            adapter?.refreshItem(lastVisiblePosition)
                        }
                    }
                    lastLastVisible = lastVisiblePosition
                    if (!floating.isOrWillBeHidden()) {
                        floating.hide()
                    }
                } else if (dy < 0) {
                    val firstVisiblePosition = PositionHelper.getFirstVisiblePosition(recyclerView)
                    if (firstVisiblePosition != lastFirstVisible) {
                        recycler.post {
                            adapter?.refreshItem(firstVisiblePosition)
                        }
                    }
                    lastFirstVisible = firstVisiblePosition
                    // At the first row a back-to-top button has no use; anywhere else, scrolling
                    // up shows it.
                    if (firstVisiblePosition == 0) {
                        if (!floating.isOrWillBeHidden()) {
                            floating.hide()
                        }
                    } else if (!floating.isOrWillBeShown()) {
                        floating.show()
                    }
                }
            }
        })
        floating.setOnClickListener {
            recycler.recycler.smoothScrollToPosition(0)
        }

        // The helper dialog marks every loaded line as Request for either ping or speed and
        // rebinds everything; bind then starts the tests for rows on screen, and the scroll
        // listener starts the rest as they appear.
        menuMore.setOnClickListener {
            val view = LayoutInflater.from(self).inflate(R.layout.dialog_connect_line_helper, null)
            val dialog: Dialog? = MessageDialog.Builder(self, R.style.APP_Dialog_Message).setView(view).create()
            // true selects the latency test (btnTesting) and false the speed test (btnReal).
            val onCheck: (testingType: Boolean) -> Unit = onCheck@{ isTesting ->
                if (lines.isNullOrEmpty()) {
                    return@onCheck
                }
                // While a VPN connection is up, tests are refused with a message and the dialog
                // stays open.
                if (ConnectManager.isConnected) {
                    showMessageRes(R.string.connect_line_delay_connected)
                    return@onCheck
                }
                lines?.forEach { line ->
                    val status = Line.State.Request
                    if (isTesting) {
                        line.pingState = status
                    } else {
                        line.speedState = status
                    }
                }
                // A full rebind is what starts the tests, since bind reacts to the Request state.
                adapter?.notifyDataSetChanged()
                dialog?.dismiss()
            }

            view.findViewById<TextView>(R.id.btnTesting).setOnClickListener {
                onCheck.invoke(true)
            }

            view.findViewById<TextView>(R.id.btnReal).setOnClickListener {
                onCheck.invoke(false)
            }

            view.findViewById<TextView>(R.id.btnHelp).setOnClickListener {
                AppNavigator.openLineHelp(self)
            }

            view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
                dialog?.dismiss()
            }

            dialog?.show()
        }

        // Presenters become usable only after this injection, so setView and the first load must
        // come after it.
        DaggerActivityComponent.builder()
            .setAppComponent(getAppComponent())
            .build()
            .inject(this)
        listPresenter.setView(this)
        listPresenter.setSilent(true)
        listPresenter.setCallback(LoadingAdapter.of(recycler))
        updatePresenter.setView(this)


        val intent = intent
        // A true "type" extra delays the first load by two seconds; otherwise the list loads at
        // once.
        val isConnectSuggest = if (null == intent) false else intent.getBooleanExtra("type", false)

        if (null != intent
            && intent.hasExtra("type")
            && isConnectSuggest
        ) {
            // The timer result is delivered on the main thread, where execute and the view
            // callbacks expect to run.
            Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listPresenter.execute()
                }
        } else {
            listPresenter.execute()
        }

        create()
    }

    /**
     * resume() is called on restart only, not on the first start after onInitView; pause() and
     * destroy() mirror onStop and onDestroy.
     */
    override fun onRestart() {
        super.onRestart()
        resume()
    }

    override fun onStop() {
        super.onStop()
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * An empty list still runs the steps below, so the adapter is emptied and the old decoration
     * replaced.
     */
    override fun showLines(lines: MutableList<Line>) {
        if (CollectionUtils2.isEmpty(lines)) {
            // Posted: showContent below and the presenter's completion (showNoMore) hide it otherwise.
            recycler.post { recycler.showError() }
        }

        this.lines = lines
        recycler.showContent()

        // The decoration holds its own list reference, so each new list needs a new decoration.
        val lineDecoration = this.lineDecoration
        if (null != lineDecoration) {
            recycler.recycler.removeItemDecoration(lineDecoration)
        }
        val newLineDecoration = LineDecoration(lines)
        this.lineDecoration = newLineDecoration
        recycler.recycler.addItemDecoration(newLineDecoration)

        adapter?.clearItems()
        adapter?.addItems(lines, false)
        try {
            // indexOf returns -1 when the current line is absent or null, which equals NO_POSITION
            // and leaves no row highlighted; the 0 fallback only applies when the adapter or its
            // items are null.
            val selectedPosition = adapter?.items?.indexOf(ConnectManager.currentLine) ?: 0
            adapter?.selectedPosition = selectedPosition
            // After half a second, scrolls three rows past the selection, clamped to lines.size,
            // e.g. selection 4 gives target 7 and selection -1 gives 2; a target beyond 10 means
            // the list starts away from the top, so the back-to-top button is shown.
            recycler.postDelayed({
                var targetPosition = selectedPosition + 3
                targetPosition = minOf(targetPosition, lines.size)
                (recycler.recycler.layoutManager!! as LinearLayoutManager).scrollToPosition(targetPosition)
                if (targetPosition > 10) {
                    floating?.show()
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showGuide()
    }

    /**
     * Connects to the highlighted row's line and closes the screen; it reads items at
     * selectedPosition, which a row tap sets before the update presenter runs.
     */
    override fun startRefresh() {
        adapter?.let { adapter ->
            adapter.items?.let { lines ->
                val selectedLine: Line? = lines[adapter.selectedPosition]
                if (null != selectedLine) {
                    ConnectManager.connectLine(selectedLine)
                    finish()
                }
            }
        }
    }


    /**
     * When traffic plans are enabled, offers a dialog to buy a plan, read about traffic lines in a
     * web page, or cancel; only purchase and cancel dismiss it.
     */
    override fun stopRefresh() {
        if (RemoteConfig.getInstance().isTrafficPlanEnabled()) {
            val view = LayoutInflater.from(self).inflate(R.layout.dialog_connect_line_traffic, null)
            val dialog = MessageDialog.Builder(self, R.style.APP_Dialog_Message).setView(view).create()
            if (!RemoteConfig.getInstance().isTrafficPlanEnabled()) {
                view.findViewById<View>(R.id.btnPurchase).visibility = View.GONE
            }
            view.findViewById<View>(R.id.btnPurchase).setOnClickListener {
                AppNavigator.openTrafficPlan(self)
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.btnAbout).setOnClickListener {
                AppNavigator.openWebPage(self, RemoteConfig.getInstance().getTrafficLineUrl(), getString(R.string.connect_line_traffic_about))
            }
            view.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Nothing is sent when the line is null or LineDialogHelper.canConnectLine refuses it; the
     * highlight set by the tap remains either way.
     */
    private fun onLineSelected(line: Line?) {
        if (null != line && LineDialogHelper.canConnectLine(self, line)) {
            updatePresenter.execute(line.id)
        }
    }

    /**
     * Shows the one-time guide overlay: the guide is marked shown right away, then the stub is
     * inflated and its close button hides it.
     */
    private fun showGuide() {
        if (GuidePrefs.shouldShowGuideLine()) {
            GuidePrefs.markLineShown()
            findViewById<ViewStub>(R.id.viewStubGuide).inflate()
            layoutGuide.visibility = View.VISIBLE
            // Consume clicks so the list underneath the guide stays untouched
            layoutGuide.setOnClickListener { }
            layoutGuide.findViewById<TextView>(R.id.btnClose).setOnClickListener {
                layoutGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null for a null line. Lines that are neither VIP nor traffic lines get a
     * remote-config offset added, e.g. measured 80 with an offset of 50 shows 130, while a VIP
     * line shows 80. Errors become -1 after the map, so no offset is added to failures.
     */
    private fun createPingObservable(line: Line?): Observable<Int>? {
        return line?.let {
            NetworkLatency.pingBest(it.host, it.port)
                .map { delay ->
                    if (it.isVip || it.isTrafficLine) {
                        delay
                    } else {
                        delay + RemoteConfig.getInstance().getLineNormalPingAppend()
                    }
                }
                .onErrorResumeNext { Observable.just(-1) }
        }
    }

    /**
     * selectedPosition is NO_POSITION until showLines restores it or a row is tapped.
     */
    inner class LineAdapter(context: Context) : HeaderAdapter<Line>(context) {
        var selectedPosition = RecyclerView.NO_POSITION

        override fun hasFooter(): Boolean {
            return true
        }

        /**
         * Only the last two digits of the type matter, e.g. 199 and 99 both map to 99 and use the
         * balance layout with no test controls; all other types use LineStatusViewHolder.
         */
        override fun getDataItemViewType(position: Int): Int {
            return items[position].getType() % 100
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<Line> {
            return if (viewType == 99) {
                LineViewHolder(inflateView(R.layout.item_line_new_balance, parent))
            } else {
                LineStatusViewHolder(inflateView(R.layout.item_line_new, parent))
            }
        }

        override fun createFooterViewHolder(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<Line> {
            return FooterViewHolder(inflateView(R.layout.footer_connect_line, parent))
        }

        /**
         * A tap moves the highlight, rebinds the old and new rows so their card colours swap,
         * sends the line to onLineSelected and logs the choice.
         */
        open inner class LineViewHolder(itemView: View) : BaseViewHolder<Line>(itemView) {
            init {
                itemView.setOnClickListener {
                    val lastSelectedPosition = selectedPosition
                    selectedPosition = position
                    refreshItem(lastSelectedPosition)
                    refreshItem(selectedPosition)

                    onLineSelected(data)
                    AnalyticsTracker.getInstance().logEvent("click_vpn_line_save",
                        "name", data.displayName)
                }
            }

            override fun bind(position: Int, data: Line) {
                // The tag records which line this view now shows; asynchronous test callbacks
                // compare it with their Line to detect recycling.
                itemView.tag = data
                (itemView.findViewById<View>(R.id.contentPanel) as CardView).setCardBackgroundColor(
                    if (selectedPosition == position) context.resources.getColor(R.color.colorPrimaryLight)
                    else context.resources.getColor(R.color.colorCardLine)
                )
                itemView.findViewById<TextView>(R.id.textName).text = data.name
                itemView.findViewById<TextView>(R.id.textLocation).text = data.formatLocation()
                itemView.findViewById<ImageView>(R.id.imageFlag).setImageResource(CountryFlagMapper.getFlagResource(data.locationCode))

                // Types ending in 5 or 6 show the new-protocol note, 99 the balance note, and any
                // other type clears the text left by a recycled row.
                when (data.getType() % 100) {
                    5, 6 -> itemView.findViewById<TextView>(R.id.textDesc).setText(R.string.connect_line_new_protocol)
                    99 -> itemView.findViewById<TextView>(R.id.textDesc).setText(R.string.connect_line_new_balance)
                    else -> itemView.findViewById<TextView>(R.id.textDesc).text = ""
                }
            }
        }

        /**
         * Adds the ping and speed controls; both tests are driven by the Line's state fields and
         * the rebinds that follow.
         */
        inner class LineStatusViewHolder(itemView: View) : LineViewHolder(itemView) {
            /**
             * A Lottie frame index: the idle icon rests here, the start segment runs from it to 64
             * (28+36), the loop runs 65 to 81 (28+37 to 28+53), and the finish segment is frames
             * 125 to 150.
             */
            private val speedFrame = 28
            /**
             * Indexed by signal level: 0 to 3 for ping ranges and activity levels, 4 for a failed
             * ping.
             */
            private var signalColors = intArrayOf(R.color.signal_4, R.color.signal_3, R.color.signal_2, R.color.signal_1, R.color.colorForegroundBlack)
            private var activeLabels: Array<String>

            init {
                // A tap while a speed test is Running or Finishing is ignored; otherwise the line
                // is set to Request and rebound, and bind starts the test.
                val speedListener = View.OnClickListener {
                    val line = data
                    if (line.getSpeedState() !== Line.State.Running && line.getSpeedState() !== Line.State.Finishing) {
                        line.setSpeedState(Line.State.Request)
                        updateItem(line)
                    }
                }
                itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).setOnClickListener(speedListener)

                // Same rule for ping; both the shimmer button and the result text restart the
                // test.
                val pingListener = View.OnClickListener {
                    val line = data
                    if (line.getPingState() !== Line.State.Running && line.getPingState() !== Line.State.Finishing) {
                        line.setPingState(Line.State.Request)
                        updateItem(line)
                    }
                }
                itemView.findViewById<ShimmerTextView>(R.id.btnPing).setOnClickListener(pingListener)
                itemView.findViewById<TextView>(R.id.textPing).setOnClickListener(pingListener)

                activeLabels = context.resources.getStringArray(R.array.array_line_active)
            }

            override fun bind(position: Int, data: Line) {
                super.bind(position, data)

                val line = data


                // Hidden by default; only the result states and the finish callback show it again.
                itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.GONE
                Logger.logDebug("speedState " + line.getSpeedState() + " " + line.name + " " + line.host)
                when (line.getSpeedState()) {
                    // A finished test shows its result: the icon is reset to frame 0 and hidden,
                    // and the duration text is shown.
                    Line.State.Error, Line.State.Success -> {
                        showSpeedText(line, itemView)
                        resetSpeedAnimation(line, itemView)
                        itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).visibility = View.INVISIBLE
                    }
                    // Idle: the icon is parked on speedFrame with nothing playing.
                    Line.State.None -> {
                        itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.GONE
                        itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).visibility = View.VISIBLE
                        itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).cancelAnimation()
                        itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).setMinAndMaxFrame(0, 150)
                        itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).setFrame(speedFrame)
                    }
                    Line.State.Request -> {
                        resetSpeedAnimation(line, itemView)
                        startSpeedTest(line, itemView)
                    }
                    // A rebind during a test, e.g. after recycling, restarts the looping segment
                    // on this view.
                    Line.State.Running -> playSpeedRunning(line, itemView)
                    // The finish segment plays first and the text appears in its callback; the
                    // state becomes final at once, so a later rebind shows the result without
                    // replaying. A negative speed counts as an error.
                    Line.State.Finishing -> {
                        finishSpeedAnimation(line, itemView, Action1 {
                            showSpeedText(line, itemView)
                        })
                        line.speedState = if (line.speed < 0) Line.State.Error else Line.State.Success
                    }
                    else -> {
                    }
                }

                when (line.getPingState()) {
                    // Finishing is treated like a final ping state and normalised here, e.g. ping
                    // 120 becomes Success and -1 becomes Error.
                    Line.State.Finishing, Line.State.Error, Line.State.Success -> {
                        itemView.findViewById<ShimmerTextView>(R.id.btnPing).visibility = View.INVISIBLE
                        showPingResult(line, itemView)
                        line.pingState = if (line.ping < 0) Line.State.Error else Line.State.Success
                        stopPingShimmer(line, itemView)
                    }
                    Line.State.None -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.GONE
                        itemView.findViewById<ShimmerTextView>(R.id.btnPing).visibility = View.VISIBLE
                        stopPingShimmer(line, itemView)
                    }
                    Line.State.Request -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.GONE
                        startPingTest(line, itemView)
                    }
                    // The result callback is already pending, so only the shimmer is restarted.
                    Line.State.Running -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.GONE
                        startPingShimmer(line, itemView)
                    }
                    else -> {
                    }
                }

                // The activity label appears only from the minimum active VIP id upward. The level
                // is an integer quotient capped at 3, e.g. active 250 at rate 100 gives 2, which
                // picks activeLabels[2] and signal_2.
                if (line.vipId < TransactionRecord.MIN_ACTIVE_VIP_ID) {
                    itemView.findViewById<TextView>(R.id.textActive).text = ""
                } else {
                    val activeLevel = minOf(line.active / RemoteConfig.getInstance().getTrafficUpdateRate(), 3)
                    itemView.findViewById<TextView>(R.id.textActive).text = activeLabels[activeLevel]
                    itemView.findViewById<TextView>(R.id.textActive).setTextColor(context.resources.getColor(signalColors[activeLevel]))
                }
            }

            /**
             * State becomes Running before subscribing, so a rebind in the meantime won't start a
             * second test; the error handler passes -1, which is stored as an Error result.
             */
            private fun startPingTest(line: Line, itemView: View) {
                itemView.findViewById<TextView>(R.id.textPing).visibility = View.GONE
                startPingShimmer(line, itemView)
                line.pingState = Line.State.Running
                val observable = createPingObservable(line)
                if (null != observable) {
                    val updateFunc: (timestamp: Long) -> Unit = {
                        line.ping = it.toInt()
                        line.pingState = if (line.ping < 0) Line.State.Error else Line.State.Success
                        updateItem(line)
                    }
                    observable.subscribe(
                        Action1 { timestamp -> updateFunc.invoke(timestamp.toLong()) },
                        Action1 { updateFunc.invoke(-1) })
                }
            }

            /**
             * One Shimmer per view is cached in the tag under R.id.text0 and reused; it starts
             * only if this view still shows the line and isn't already shimmering.
             */
            private fun startPingShimmer(line: Line, itemView: View) {
                val shimmerTextView = itemView.findViewById<ShimmerTextView>(R.id.btnPing)
                val shimmer: Shimmer
                if (shimmerTextView.getTag(R.id.text0) != null) shimmer = shimmerTextView.getTag(R.id.text0) as Shimmer
                else {
                    shimmer = Shimmer()
                    shimmerTextView.setTag(R.id.text0, shimmer)
                }
                if (itemView.tag == line) {
                    shimmerTextView.visibility = View.VISIBLE
                    if (!shimmer.isAnimating()) {
                        shimmer.setDuration(1500).start(shimmerTextView)
                    }
                }
            }

            /**
             * Stops the cached Shimmer only when the view still belongs to this line, so another
             * line's shimmer is left alone.
             */
            private fun stopPingShimmer(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    itemView.findViewById<ShimmerTextView>(R.id.btnPing).clearAnimation()
                    itemView.findViewById<ShimmerTextView>(R.id.btnPing).getTag(R.id.text0)?.let {
                        (it as Shimmer).cancel()
                    }
                }
            }

            /**
             * Plays the start animation, marks the line Running and measures it through
             * ConnectManager.pingLine. On a result the line becomes Finishing; if the view still
             * shows it, the rebind waits until two seconds have passed since the start, e.g. a
             * result after 600 ms rebinds 1400 ms later.
             */
            private fun startSpeedTest(line: Line, itemView: View) {
                playSpeedStart(line, itemView)

                line.speedState = Line.State.Running
                itemView.findViewById<TextView>(R.id.textSpeed).text = ""
                itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.GONE
                val observable = ConnectManager.pingLine(line)
                if (null != observable) {
                    val startTimestamp = System.currentTimeMillis()
                    val updateFunc: (timestamp: Long) -> Unit = {
                        val now = System.currentTimeMillis()
                        line.speed = it
                        line.speedState = Line.State.Finishing
                        if (itemView.tag == line) {
                            val duration = now - startTimestamp
                            if (duration < 2000) {
                                itemView.postDelayed({ updateItem(line) }, 2000 - (now - startTimestamp))
                            } else {
                                updateItem(line)
                            }
                        } else {
                            // A recycled view has no animation to finish, so the state goes
                            // straight to Error or Success.
                            line.speedState = if (it < 0) Line.State.Error else Line.State.Success
                            updateItem(line)
                        }
                    }
                    observable.subscribe(
                        Action1 { delay -> updateFunc.invoke(delay) },
                        Action1 { updateFunc.invoke(-1) })
                }
            }

            /**
             * Called while the state is still Request, so the start segment begins at speedFrame
             * (28) and ends at 64, then its end listener chains into the loop. A recycled view
             * only gets its state set to Running.
             */
            private fun playSpeedStart(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    itemView.findViewById<LottieAnimationView>(R.id.imageSpeed).let { lottieAnimationView ->
                        lottieAnimationView.cancelAnimation()
                        lottieAnimationView.removeAllAnimatorListeners()
                        lottieAnimationView.repeatCount = 0
                        lottieAnimationView.setMinAndMaxFrame(if (line.getSpeedState() === Line.State.None || line.getSpeedState() === Line.State.Request) speedFrame else 0, speedFrame + 36)
                        lottieAnimationView.addAnimatorListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                playSpeedRunning(line, itemView)
                            }
                        })
                        lottieAnimationView.playAnimation()
                        Logger.logDebug("speedState start speed " + line.name + " " + line.host)
                    }
                } else {
                    line.setSpeedState(Line.State.Running)
                }
            }

            /**
             * Loops frames 65 to 81 until finishSpeedAnimation ends the loop; old listeners are
             * removed so a stale end callback can't fire.
             */
            private fun playSpeedRunning(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    val speedImageView = itemView.findViewById<LottieAnimationView>(R.id.imageSpeed)
                    speedImageView.visibility = View.VISIBLE
                    speedImageView.cancelAnimation()
                    speedImageView.removeAllAnimatorListeners()
                    speedImageView.repeatCount = ValueAnimator.INFINITE
                    speedImageView.setMinAndMaxFrame(speedFrame + 37, speedFrame + 53)
                    speedImageView.playAnimation()
                    Logger.logDebug("speedState run speed " + line.name + " " + line.host)
                }
            }

            /**
             * If the icon is playing, setting repeatCount to 0 lets the current pass end, and its
             * end listener plays the finish segment; otherwise it plays at once.
             */
            private fun finishSpeedAnimation(line: Line, itemView: View, callback: Action1<Any>) {
                if (itemView.tag == line) {
                    val speedImageView = itemView.findViewById<LottieAnimationView>(R.id.imageSpeed)
                    if (speedImageView.isAnimating()) {
                        speedImageView.removeAllAnimatorListeners()
                        speedImageView.addAnimatorListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                playSpeedFinish(line, itemView, callback)
                            }
                        })
                        speedImageView.repeatCount = 0
                    } else {
                        playSpeedFinish(line, itemView, callback)
                    }
                }
            }

            /**
             * Plays frames 125 to 150 once and then runs the callback, which shows the speed text.
             */
            private fun playSpeedFinish(line: Line, itemView: View, callback: Action1<Any>) {
                if (itemView.tag == line) {
                    val speedImageView = itemView.findViewById<LottieAnimationView>(R.id.imageSpeed)
                    speedImageView.cancelAnimation()
                    speedImageView.removeAllAnimatorListeners()
                    speedImageView.repeatCount = 0
                    speedImageView.setMinAndMaxFrame(125, 150)
                    speedImageView.playAnimation()
                    speedImageView.addAnimatorListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            callback.call(animation)
                        }
                    })
                }
            }

            /**
             * Clearing listeners keeps callbacks left from an earlier line from firing on this
             * recycled view.
             */
            private fun resetSpeedAnimation(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    val speedImageView = itemView.findViewById<LottieAnimationView>(R.id.imageSpeed)
                    speedImageView.cancelAnimation()
                    speedImageView.removeAllAnimatorListeners()
                    speedImageView.frame = 0
                }
            }

            private fun showSpeedText(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.textSpeed).text = LineDialogHelper.formatDuration(line.speed)
                }
            }

            /**
             * Maps ping to a colour: -1 gives level 4, up to 100 gives 0, up to 200 gives 1, up to
             * 500 gives 2, anything higher gives 3, e.g. 150 ms is shown in signal_3.
             */
            private fun showPingResult(line: Line, itemView: View) {
                if (itemView.tag == line) {
                    val signalLevel = if (line.ping == -1) 4 else if (line.ping <= 100) 0
                    else if (line.ping <= 200) 1
                    else if (line.ping <= 500) 2
                    else 3

                    itemView.findViewById<TextView>(R.id.textPing).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.textPing).text = LineDialogHelper.formatDuration(line.ping.toLong())
                    itemView.findViewById<TextView>(R.id.textPing).setTextColor(context.resources.getColor(signalColors[signalLevel]))
                }
            }
        }

        /**
         * Fills the always-present footer row; its layout needs no data.
         */
        inner class FooterViewHolder(itemView: View) : BaseViewHolder<Line>(itemView) {
            override fun bind(position: Int, data: Line?) {
            }
        }
    }

    /**
     * Draws a header above the first line of each group, coloured by VIP level or marked as the
     * traffic group.
     */
    inner class LineDecoration(itemList: List<Line>) : ListDecoration<Line>(itemList) {
        private var backgroundColors: ArrayList<Int>
        private val textPaint: Paint
        private val itemHeight: Int
        private var textX: Int = 0

        init {
            itemHeight = self.resources.getDimensionPixelOffset(R.dimen.size_50)

            textPaint = Paint()
            backgroundColors = arrayListOf(
                self.resources.getColor(R.color.colorVipNormal),
                self.resources.getColor(R.color.colorVipCopper),
                self.resources.getColor(R.color.colorVipSilver),
                self.resources.getColor(R.color.colorVipGold),
                self.resources.getColor(R.color.colorVipPlatinum)
            )

            textPaint.isAntiAlias = true
            textPaint.textSize = self.resources.getDimensionPixelSize(R.dimen.text_15_0).toFloat()
            textPaint.typeface = Typeface.DEFAULT_BOLD
        }

        /**
         * vipId 1 to 5 picks a colour from the list, e.g. 3 gives silver at index 2; 0, negative
         * ids or ids above 5 fall back to the normal colour.
         */
        private fun getBackgroundColor(vipId: Int): Int {
            return if (backgroundColors.size < vipId || vipId <= 0) {
                self.resources.getColor(R.color.colorVipNormal)
            } else backgroundColors[vipId - 1]
        }

        /**
         * A new group starts at index 0, where a traffic line follows a non-traffic line, or where
         * vipId changes, e.g. vipIds 0,0,2 start groups at 0 and 2.
         */
        override fun isNewGroup(index: Int): Boolean {
            return 0 == index || (!items[index - 1].isTrafficLine && items[index].isTrafficLine) || items[index - 1].vipId != items[index].vipId
        }

        override fun getHeaderHeight(): Int {
            return itemHeight
        }

        override fun getGroupSpacing(): Int {
            return self.resources.getDimensionPixelSize(R.dimen.size_10)
        }

        /**
         * Traffic lines get an orange fixed label; other lines get the VIP label in their level's
         * colour.
         */
        override fun drawHeader(c: Canvas, parent: RecyclerView, state: RecyclerView.State, position: Int, drawX: Int, drawY: Int, drawRight: Int, drawBottom: Int) {
            val line = items[position]

            val groupName: String
            if (line.isTrafficLine) {
                textPaint.color = self.resources.getColor(R.color.colorOrange)
                groupName = getString(R.string.connect_line_traffic)
            } else {
                textPaint.color = getBackgroundColor(line.vipId)
                groupName = getString(R.string.connect_line_group_format, line.vipLabel)
            }
            val fontMetricsInt = textPaint.fontMetricsInt
            // Centres the text in the band of itemHeight that ends at drawY, e.g. height 100, top
            // -40, bottom 10 gives a baseline of drawY-35, so the glyphs span drawY-75 to drawY-25
            // around the band's midpoint drawY-50.
            val baseLine = drawY - itemHeight + ((itemHeight shr 1) + (fontMetricsInt.bottom - fontMetricsInt.top shr 1) - fontMetricsInt.bottom)
            c.drawText(groupName, (drawX + textX).toFloat(), baseLine.toFloat(), textPaint)
        }
    }
}
